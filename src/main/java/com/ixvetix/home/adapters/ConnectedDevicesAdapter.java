/*
 * Shows the account's connected devices in a RecyclerView as one flat list that mixes subtitle
 * headers with device rows. add turns a device list into SectionAppInfo entries, and
 * getItemViewType tells the two kinds apart. onCreateViewHolder and onBindViewHolder then pick the
 * matching header or SelectableRowComponent holder. Each device row shows a display name and two
 * dates: when it was connected and when it was last accessed.
 */
package com.ixvetix.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.core.AppInfo;
import com.ixvetix.core.platform.utils.DateTimeUtils;
import com.ixvetix.home.R;

import java.util.ArrayList;
import java.util.List;

public class ConnectedDevicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String LOG_TAG = LogUtils.generateLogTagName("ConnectedDevicesAdapter");

    /**
     * View type for headers; device rows use CONNECTED_DEVICE, and any type other than this one is
     * treated as a device row.
     */
    private static final int CONNECTED_DEVICE_SECTION = 1;
    private static final int CONNECTED_DEVICE = 0;

    /**
     * Flat list of headers and rows in display order; adapter positions index straight into it.
     */
    private ArrayList<SectionAppInfo> mItems = new ArrayList<>();
    private final Context mContext;

    public ConnectedDevicesAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != CONNECTED_DEVICE_SECTION) {
            SelectableRowComponent component =
                    new SelectableRowComponent(mContext, null, R.style.SelectableRowStyle_WithParagraph);
            return new AccountConnectedDevicesListItem(component);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.subtitle_list_item, parent, false);
            return new Section(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != CONNECTED_DEVICE_SECTION) {
            AppInfo row = mItems.get(position).getRow();
            ((AccountConnectedDevicesListItem) holder).fillData(row);
        } else {
            ((Section) holder).setText(mContext.getResources().getString(mItems.get(position).getSection()));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mItems.get(position).isRow()) {
            return CONNECTED_DEVICE;
        }
        return CONNECTED_DEVICE_SECTION;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * The first device goes under the this-device header, and every later device goes under a
     * single other-devices header added just before index 1. For example, three devices give five
     * entries: header, device 0, header, device 1, device 2. An empty list still adds the
     * this-device header. Entries are appended, so calling add twice without clear repeats the
     * sections.
     */
    public void add(List<AppInfo> connectedDevices) {
        mItems.add(SectionAppInfo.createSection(R.string.this_device));
        for (int i = 0; i < connectedDevices.size(); i++) {
            if (i == 1) {
                mItems.add(SectionAppInfo.createSection(R.string.other_connected_devices));
            }
            mItems.add(SectionAppInfo.createRow(connectedDevices.get(i)));
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    private class Section extends RecyclerView.ViewHolder {

        private final TextView textView;

        Section(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.listItemSubTitle);
        }

        public void setText(String text) {
            textView.setText(text);
        }
    }

    private class AccountConnectedDevicesListItem extends RecyclerView.ViewHolder {

        private final SelectableRowComponent mItemRow;

        AccountConnectedDevicesListItem(SelectableRowComponent itemView) {
            super(itemView);
            this.mItemRow = itemView;
            // Rows are for display only, so the component is made not clickable.
            this.mItemRow.setClickable(false);
        }

        void fillData(AppInfo appInfo) {
            String appName;

            // The heading falls back from device name to platform to version, taking the first
            // that is not empty.
            if (!appInfo.getDeviceName().isEmpty()) {
                appName = appInfo.getDeviceName();
            } else if (!appInfo.getPlatform().isEmpty()) {
                appName = appInfo.getPlatform();
            } else {
                appName = appInfo.getVersion();
            }
            String accessedDate = DateTimeUtils.getDateWithBriefDetailFormat(mContext, appInfo.getLastLogin());
            String connectedDate = DateTimeUtils.getDateWithBriefDetailFormat(mContext, appInfo.getTimestamp());

            mItemRow.setHeadingText(appName);
            String connectedDevice = mContext.getResources()
                    .getString(R.string.robots_follow_accounts_connected_devices_connected_date, connectedDate);
            // The body has two lines: the connected date, then the last accessed date, each
            // formatted by DateTimeUtils and placed in its string resource.
            mItemRow.setLongBodyText(String.format("%s\n%s", connectedDevice, mContext.getResources()
                    .getString(R.string.robots_follow_accounts_connected_devices_accessed_date, accessedDate)));
        }
    }
}
