/*
 * Shows one card per dock in a RecyclerView, each card giving firmware version, last firmware
 * update day and serial number. Callers append entries with addData, patch a serial number by dock
 * id with update, and set the help link with setSerialNumberHelpUrl, and each of these posts a
 * change to the RecyclerView. Every card's serial number row shares one click listener that reads
 * the help URL only at click time, so a URL set after the rows were bound still takes effect.
 */
package com.ixvetix.home.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.core.platform.utils.DateTimeUtils;
import com.ixvetix.core.platform.utils.PlatformUtils;
import com.ixvetix.home.R;
import com.ixvetix.home.WebViewActivity;
import com.ixvetix.home.model.DockDetails;
import com.ixvetix.home.util.IRUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

public class AboutDockRecyclerAdapter extends RecyclerView.Adapter<AboutDockRecyclerAdapter.AboutDockViewHolder> {

    private static final String LOG_TAG = LogUtils.generateLogTagName("AboutDockRecyclerAdapter");

    private Context mContext;
    private ArrayList<DockDetails> mDetailsList = new ArrayList<>();
    private String mSerialNumberHelpUrl;

    /**
     * A single instance serves every row. When PlatformUtils accepts the URL as a valid string, it
     * opens WebViewActivity with the URL under the "url" extra. Otherwise it logs an error and
     * shows the unable-to-load-help alert.
     */
    private View.OnClickListener mSerialNumberContainerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (PlatformUtils.isValidString(mSerialNumberHelpUrl)) {
                Log.d(LOG_TAG, "Clicked on help for finding serial number at url: " + mSerialNumberHelpUrl);
                Intent i = new Intent(mContext, WebViewActivity.class);
                i.putExtra("url", mSerialNumberHelpUrl);
                mContext.startActivity(i);
            } else {
                Log.e(LOG_TAG, "No serial number help url found.");
                IRUtils.displayAlertDialogSafely(mContext, mContext.getString(R.string.unable_to_load_help_pop_up));
            }
        }
    };

    public AboutDockRecyclerAdapter(Context context) {
        super();
        mContext = context;
    }

    @Override
    public AboutDockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_about_dock, parent, false);
        return new AboutDockViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AboutDockViewHolder holder, int position) {
        DockDetails dockDetails = mDetailsList.get(position);
        if (mDetailsList.size() <= 1) {
            // Hide the header if there is only 1 base station
            holder.homeBaseNumber.setVisibility(View.GONE);
        } else {
            // Cards are numbered from position + 1, so with three docks the headers read 1, 2 and
            // 3.
            holder.homeBaseNumber.setVisibility(View.VISIBLE);
            holder.homeBaseNumber.setText(mContext.getString(R.string.about_clean_base_section_header, position + 1));
        }

        holder.firmwareVersionRow.setLongBodyText(dockDetails.firmwareVersion);

        // The last update date is printed as year-month-day in UTC, so the calendar day shown does
        // not depend on the device time zone. DateTimeUtils then reformats that string for
        // display.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String lastUpdateStr = dateFormat.format(dockDetails.lastUpdateDate);
        holder.firmwareUpdateRow.setLongBodyText(DateTimeUtils.convertDateStringFormat(lastUpdateStr));

        if (PlatformUtils.isValidString(dockDetails.serialNumber)) {
            holder.serialNumberRow.setBodyText(dockDetails.serialNumber);
        } else {
            // We don't have a valid serial number, so change the visibility of the body and the typeface of the text
            holder.serialNumberRow.setBodyText(null);
            holder.serialNumberRow.setBodyVisibility(View.GONE);
            holder.serialNumberRow.setHeadingTextStyle(R.style.TextStyle_Body_Heavy_Dark);
        }

        // Listener for the serial number
        holder.serialNumberRow.setOnClickListener(mSerialNumberContainerClickListener);
    }

    @Override
    public int getItemCount() {
        return mDetailsList.size();
    }

    /**
     * Appends one dock and rebinds the whole list rather than one row, because whether every card
     * shows its header depends on the total count. Going from one dock to two must reveal the
     * first card's header too.
     */
    public void addData(DockDetails details) {
        mDetailsList.add(details);
        notifyDataSetChanged();
    }

    /**
     * Empties the list without posting a change notification; the full refresh from the next
     * addData call redraws the list.
     */
    public void clear() {
        mDetailsList.clear();
    }

    /**
     * Finds the first dock whose id equals dockId, stores the new serial on it and rebinds only
     * that row. An id that matches no dock changes nothing. The set call puts back the same object
     * that was just modified.
     */
    public void update(String dockId, String serialNumber) {
        for (int i = 0; i < mDetailsList.size(); ++i) {
            DockDetails d = mDetailsList.get(i);
            if (d.dockId.equals(dockId)) {
                d.serialNumber = serialNumber;
                mDetailsList.set(i, d);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Stores the help URL and rebinds all rows.
     */
    public void setSerialNumberHelpUrl(String url) {
        mSerialNumberHelpUrl = url;
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one dock card, looked up once per inflated layout. The serial number
     * row's end image is made visible here, once, rather than on every bind.
     */
    public class AboutDockViewHolder extends RecyclerView.ViewHolder {
        public TextView homeBaseNumber;
        public SelectableRowComponent firmwareVersionRow;
        public SelectableRowComponent firmwareUpdateRow;
        public SelectableRowComponent serialNumberRow;

        public AboutDockViewHolder(View itemView) {
            super(itemView);
            homeBaseNumber = itemView.findViewById(R.id.homeBaseNumber);
            firmwareVersionRow = itemView.findViewById(R.id.firmwareVersionRow);
            firmwareUpdateRow = itemView.findViewById(R.id.firmwareUpdateRow);
            serialNumberRow = itemView.findViewById(R.id.serialNumberRow);
            serialNumberRow.setEndImageVisibility(View.VISIBLE);
        }
    }
}
