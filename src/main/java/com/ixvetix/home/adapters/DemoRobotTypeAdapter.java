/*
 * Lists demo robot types as tappable rows, each with a name and a robot icon, and reports the
 * tapped DemoRobotTypeListItem to a listener. The listener is the context when it implements
 * OnDemoRobotItemListener; otherwise taps have no effect. The click handler is attached once per
 * holder in onCreateViewHolder and reads the holder's current position when tapped, so it follows
 * whatever item the recycled row is showing.
 */
package com.ixvetix.home.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;
import com.ixvetix.home.model.DemoRobotTypeListItem;

import java.util.List;

public class DemoRobotTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final OnDemoRobotItemListener mListener;
    /**
     * Used as given; both binding and clicks read items from it by position.
     */
    private final List<DemoRobotTypeListItem> mItems;

    public interface OnDemoRobotItemListener {
        void onItemClicked(DemoRobotTypeListItem item);
    }

    public DemoRobotTypeAdapter(Context context, List<DemoRobotTypeListItem> data) {
        this(context,
                context instanceof OnDemoRobotItemListener ? (OnDemoRobotItemListener) context : null,
                data);
    }

    private DemoRobotTypeAdapter(Context context,
                                 OnDemoRobotItemListener listener,
                                 List<DemoRobotTypeListItem> data) {
        mContext = context;
        mListener = listener;
        mItems = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final SelectableRowComponent selectableRowComponent =
                new SelectableRowComponent(mContext, null, R.style.SelectableRowStyle_OneLine_Arrow);

        final DemoRobotTypeViewHolder demoRobotTypeViewHolder = new DemoRobotTypeViewHolder(selectableRowComponent);

        selectableRowComponent.setOnClickListener(v -> {
            final int adapterPosition = demoRobotTypeViewHolder.getAdapterPosition();
            // Taps on a holder with no position, such as during a list change, are ignored.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            notifyItemClicked(mItems.get(adapterPosition));
        });

        return demoRobotTypeViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DemoRobotTypeListItem demoRobotTypeListItem = mItems.get(position);
        ((DemoRobotTypeViewHolder) holder).fillData(demoRobotTypeListItem);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    private class DemoRobotTypeViewHolder extends RecyclerView.ViewHolder {

        private final SelectableRowComponent mTypeItemRow;

        public DemoRobotTypeViewHolder(SelectableRowComponent itemView) {
            super(itemView);
            this.mTypeItemRow = itemView;
        }

        public void fillData(DemoRobotTypeListItem demoRobotTypeListItem) {
            mTypeItemRow.setHeadingText(demoRobotTypeListItem.getName());
            Drawable robotImage = mContext.getResources().getDrawable(demoRobotTypeListItem.getIcon());
            // The icon is drawn as a square sized by the robot_selection_icon_size dimension, in
            // pixels, whatever the drawable's own size.
            int iconSize = mContext.getResources().getDimensionPixelSize(R.dimen.robot_selection_icon_size);
            mTypeItemRow.setStartImage(robotImage);
            mTypeItemRow.setStartImageSize(iconSize, iconSize);
        }
    }

    /**
     * Does nothing when no listener was found at construction.
     */
    private void notifyItemClicked(final DemoRobotTypeListItem item) {
        if (mListener != null) {
            mListener.onItemClicked(item);
        }
    }
}
