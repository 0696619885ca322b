/*
 * Lists maintenance part categories for one robot SKU, each row showing a display name and, when
 * usage can be tracked, a colored progress bar. Each category id is looked up in PartsDisplayInfo,
 * together with the SKU, to get the display data. The usage fraction picks the bar color and, once
 * it passes 0.6, a "due" or "overdue" label. A tap on a row sends the view and its category to the
 * listener, if any.
 */
package com.ixvetix.home.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.core.MaintenancePartCategory;
import com.ixvetix.home.R;
import com.ixvetix.home.model.PartsDisplayInfo;

import java.util.ArrayList;
import java.util.List;

public class MaintenancePartCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "MaintenancePartCategoryAdapter";

    private final List<MaintenancePartCategory> mItems = new ArrayList<>();
    private final Context mContext;
    private final OnMaintenanceItemListener mListener;
    /**
     * SKU fixed at construction and passed to PartsDisplayInfo on every bind, so the same category
     * id can show differently for different robots.
     */
    private final String mRobotSku;

    public interface OnMaintenanceItemListener {
        void onItemClick(View view, MaintenancePartCategory partCategory);
    }

    private MaintenancePartCategoryAdapter(Context context, OnMaintenanceItemListener listener, String sku) {
        mContext = context;
        mListener = listener;
        mRobotSku = sku;
    }

    /**
     * Uses the context as the click listener when it implements OnMaintenanceItemListener;
     * otherwise taps are ignored.
     */
    public MaintenancePartCategoryAdapter(Context context, String sku) {
        this(context, (context instanceof OnMaintenanceItemListener) ? (OnMaintenanceItemListener)context : null, sku);
    }

    /**
     * Replaces the current categories with the given ones and redraws the list.
     */
    public void addAll(List<MaintenancePartCategory> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.parts_list_item, parent, false);
        final Item viewHolder = new Item(view);
        // Set once per created view; the category is looked up by current adapter position at tap
        // time, so recycling does not send a stale one.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = viewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                notifyItemClicked(view, mItems.get(position));
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item item = (Item) holder;
        MaintenancePartCategory partCategory = mItems.get(position);
        int colorValue;

        String partCategoryId = partCategory.getId();
        // The id is lowercased before lookup, so ids that differ only in case map to the same
        // display info.
        PartsDisplayInfo partsDisplayInfo = PartsDisplayInfo.generate(partCategoryId.toLowerCase(), mRobotSku);

        // Unknown categories get a blank name and a hidden progress bar, and return early.
        if (partsDisplayInfo == null) {
            Log.e(TAG, "Error: unknown part category. Part category id is " + partCategoryId);
            item.setNameCare("");
            item.setProgressBarVisibility(false);
            return;
        }

        String friendlyName;
        // 0 means no friendly name resource is available
        if (partsDisplayInfo.getFriendlyName() != 0) {
            friendlyName = mContext.getString(partsDisplayInfo.getFriendlyName());
        } else {
            friendlyName = partCategoryId;
        }

        item.setNameCare(friendlyName);

        // A bar is shown only when the category both has a threshold and can track usage; if
        // either is false, the bar is hidden.
        if (partCategory.hasUsageThreshold() && partCategory.canTrackUsage()) {
            float percent = partCategory.getCurrentUsage();
            // Usage is a fraction of the threshold. For example, 0.75 takes this branch, keeps the
            // "due" label and draws a red bar at 75.
            if (percent > 0.6) {
                // At 1 or above the label says overdue. For example, 1.2 is labelled overdue and
                // sets the progress to 120.
                if (partCategory.getCurrentUsage() >= 1) {
                    item.setNameCare(mContext.getString(R.string.carelabelpartoverdue, friendlyName));
                } else {
                    item.setNameCare(mContext.getString(R.string.carelabelpartdue, friendlyName));
                }
                colorValue = ContextCompat.getColor(mContext, R.color.progressRed);
                item.setProgressBar((int) (percent * 100), colorValue);
            } else if (percent > 0.3) {
                colorValue = ContextCompat.getColor(mContext, R.color.progressYellow);
                item.setProgressBar((int) (percent * 100), colorValue);
            } else {
                colorValue = ContextCompat.getColor(mContext, R.color.primary);
                item.setProgressBar((int) (percent * 100), colorValue);
            }
            // The bar is shown explicitly, because a recycled row may have hidden it on an earlier
            // bind.
            item.setProgressBarVisibility(true);
        } else {
            item.setProgressBarVisibility(false);
        }
    }

    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

    /**
     * Passes the tapped view along with the category, so the listener can use the view, for
     * example to anchor a transition.
     */
    private void notifyItemClicked(View view, MaintenancePartCategory selectedItem) {
        if (mListener != null ) {
            mListener.onItemClick(view, selectedItem);
        }
    }

    private class Item extends RecyclerView.ViewHolder {

        private final CustomTextView nameCareView;
        private final ProgressBar progressBarView;

        Item(View itemView) {
            super(itemView);
            nameCareView = (CustomTextView) itemView.findViewById(R.id.nameCare);
            progressBarView = (ProgressBar) itemView.findViewById(R.id.progressBar);
        }

        void setNameCare(String name) {
            nameCareView.setText(name);
        }

        /**
         * Sets the progress and tints it with one solid color for all states.
         */
        void setProgressBar(int percent, int color) {
            progressBarView.setProgress(percent);
            progressBarView.setProgressTintList(ColorStateList.valueOf(color));
        }

        /**
         * GONE frees the bar's space when usage is not tracked.
         */
        void setProgressBarVisibility(boolean usageTrackable) {
            progressBarView.setVisibility(usageTrackable ? View.VISIBLE : View.GONE);
        }
    }
}
