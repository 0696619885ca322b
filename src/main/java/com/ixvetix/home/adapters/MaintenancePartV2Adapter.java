/*
 * Drives a RecyclerView listing maintenance parts, with one footer row after the parts. Each part
 * becomes a two-line selectable row: its heading is the localized part name, and its body holds
 * the clean interval and the replace interval, one per line. Its start image and icon size come
 * from resources. addAll replaces the list and rebinds every row. Clicks on a part row and clicks
 * on the footer are both sent to a listener, which is set only when the Context passed to the
 * constructor implements the listener interface.
 */
package com.ixvetix.home.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.core.MaintenancePartV2;
import com.ixvetix.core.platform.resources.DynamicResourcesUtils;
import com.ixvetix.home.R;

import java.util.ArrayList;
import java.util.List;

public class MaintenancePartV2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private static final String LOG_TAG = LogUtils.generateLogTagName("MaintenancePartV2Adapter");

    /**
     * View type for the footer row. Part rows use the default type from super, which is 0, so
     * onCreateViewHolder treats any type other than 1 as a part row.
     */
    private static final int FOOTER_VIEW = 1;
    /**
     * Stays null unless the constructor's Context implements the interface. While it is null,
     * every click handler in this adapter does nothing.
     */
    private OnMaintenancePartV2ClickListener mListener = null;
    private Context mContext;
    private List<MaintenancePartV2> mItems = new ArrayList<>();

    public MaintenancePartV2Adapter(Context context)
    {
        this.mContext = context;
        if (context instanceof OnMaintenancePartV2ClickListener)
        {
            mListener = (OnMaintenancePartV2ClickListener) context;
        }
    }

    /**
     * Copies the elements into the adapter's own list rather than keeping the caller's list. The
     * footer stays last because its position is always mItems.size().
     */
    public void addAll(List<MaintenancePartV2> items)
    {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (viewType == FOOTER_VIEW)
        {
            View view = LayoutInflater.from(mContext).inflate(R.layout.buy_parts_footer, parent, false);
            return new FooterItem(view);
        }
        else
        {
            SelectableRowComponent rowComponent =
                new SelectableRowComponent(mContext, null, R.style.SelectableRowStyle_TwoLine_Arrow);
            PartItem part = new PartItem(rowComponent);

            // The listener is attached once per holder and reads the adapter position at click
            // time, so a recycled row reports its current item. NO_POSITION is skipped because it
            // occurs while the item is being removed or the layout is pending, and using it would
            // index mItems with -1.
            rowComponent.setOnClickListener(view ->
            {
                if (mListener != null && part.getAdapterPosition() != RecyclerView.NO_POSITION)
                {
                    MaintenancePartV2 mp = mItems.get(part.getAdapterPosition());
                    mListener.onPartItemClicked(getLocalizedPartName(mp), mp.getGuideUrl());
                }
            });
            return part;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        try
        {
            // The footer holder needs no binding; its view and click listener are fully set up
            // when it is created.
            if (holder instanceof PartItem)
            {
                PartItem partView = (PartItem) holder;
                MaintenancePartV2 mp = mItems.get(position);
                partView.update(mp);
            }
        }
        catch (Exception e)
        {
            // Any exception from the binding is printed and not rethrown, so one bad part does not
            // stop the list from rendering.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount()
    {
        if (mItems == null)
        {
            return 0;
        }
        // For the 0 number of parts, we will still display a place holder view
        return (mItems.size() == 0) ? 1 : mItems.size() + 1;
    }

    @Override
    public int getItemViewType(int position)
    {
        // The position just past the last part is the footer, so with an empty list position 0 is
        // the footer.
        if (position == mItems.size())
        {
            return FOOTER_VIEW;
        }
        return super.getItemViewType(position);
    }

    private class FooterItem extends RecyclerView.ViewHolder
    {
        public FooterItem(View itemView)
        {
            super(itemView);

            itemView.setOnClickListener(view ->
            {
                if (mListener != null)
                {
                    mListener.onFooterItemClicked();
                }
            });
        }
    }

    private class PartItem extends RecyclerView.ViewHolder
    {
        private final SelectableRowComponent mPartItem;

        public PartItem(SelectableRowComponent itemView)
        {
            super(itemView);
            this.mPartItem = itemView;
        }

        public void update(MaintenancePartV2 part)
        {
            mPartItem.setHeadingText(getLocalizedPartName(part));

            // Builds the body from the two optional interval strings. For example, a clean text
            // "A" and a replace text "B" give "A\nB", while only "B" gives "B" with no leading
            // newline.
            StringBuilder bodyText = new StringBuilder();
            String cleanIntervalText = null;
            // Get device clean interval
            if (!(TextUtils.isEmpty(part.getCleanIntervalTextId())))
            {
                cleanIntervalText = DynamicResourcesUtils.getString(mContext, part.getCleanIntervalTextId(), null);
                bodyText.append(cleanIntervalText);
            }

            // Get replace interval
            if (!(TextUtils.isEmpty(part.getReplaceIntervalTextId())))
            {
                // The separator depends on whether the first lookup produced a string, not on
                // whether its id was present.
                if (cleanIntervalText != null)
                {
                    bodyText.append("\n");
                }
                bodyText.append(
                    DynamicResourcesUtils.getString(mContext, part.getReplaceIntervalTextId(), null));
            }

            mPartItem.setBodyText(bodyText.toString());

            Bitmap bitmap = DynamicResourcesUtils.getImage(mContext, part.getImage());
            mPartItem.setStartImage(new BitmapDrawable(mContext.getResources(), bitmap));

            // The same pixel size is used for width and height, so the part image is drawn square.
            int iconSize = mContext.getResources().getDimensionPixelSize(R.dimen.care_part_icon_size);
            mPartItem.setStartImageSize(iconSize, iconSize);

            mPartItem.setEndImage(ContextCompat.getDrawable(mContext, R.drawable.right_arrow));
        }
    }

    public interface OnMaintenancePartV2ClickListener
    {
        public void onPartItemClicked(String name, String url);

        public void onFooterItemClicked();
    }

    /* Returns the localized part name, falling back to the part name id when the name has no string. */
    private String getLocalizedPartName(MaintenancePartV2 part)
    {
        // The part name is tried as a resource key first. The result of the id lookup is returned
        // without a further check.
        String localizedName = DynamicResourcesUtils.getString(mContext, part.getPartName(), null);
        if (localizedName == null || localizedName.isEmpty())
        {
            localizedName = DynamicResourcesUtils.getString(mContext, part.getPartNameId(), null);
        }
        return localizedName;
    }
}
