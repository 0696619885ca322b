/*
 * Lists string resources as one-line selectable rows built in code, with each resource's text as
 * the heading. A tap passes the row's resource id to the OnClickHandler, which defaults to logging
 * the id when the constructor gets null.
 */
package com.ixvetix.home.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

import java.util.List;

public class TroubleshootingRecyclerAdapter extends RecyclerView.Adapter<TroubleshootingRecyclerAdapter.TroubleshootingViewHolder> {

    private String LOG_TAG = LogUtils.generateLogTagName("TroubleshootingRecyclerAdapter");
    private Context mContext;
    private List<Integer> mTextResources;
    /**
     * Default handler kept when none is supplied; it only writes a debug log with the clicked id.
     */
    private OnClickHandler mClickHandler = textResourceId -> Log.d(LOG_TAG, "Clicked on item with resourceId: " + textResourceId);

    public TroubleshootingRecyclerAdapter(Context context, List<Integer> textResources, OnClickHandler onClickHandler) {
        mContext = context;
        mTextResources = textResources;
        if(onClickHandler != null) {
            mClickHandler = onClickHandler;
        }
    }

    public interface OnClickHandler {
        void onTroubleshootingItemClicked(int textResourceId);
    }

    @Override
    public TroubleshootingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is created directly with a null attribute set and the one-line arrow style
        // instead of being inflated from a layout.
        return new TroubleshootingViewHolder(new SelectableRowComponent(mContext, null,
                R.style.SelectableRowStyle_OneLine_Arrow));
    }

    @Override
    public void onBindViewHolder(TroubleshootingViewHolder holder, int position) {
        // Held as a final value so the click handler reports the id bound to this row; the
        // listener is reset on each bind because rows are recycled.
        final int textResource = mTextResources.get(position);
        holder.getRowComponent().setHeadingText(textResource);
        holder.getRowComponent().setOnClickListener(v -> {
            mClickHandler.onTroubleshootingItemClicked(textResource);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return mTextResources == null ? 0 : mTextResources.size();
    }

    static class TroubleshootingViewHolder extends RecyclerView.ViewHolder {
        public TroubleshootingViewHolder(SelectableRowComponent view) {
            super(view);
        }

        public SelectableRowComponent getRowComponent() {
            // The cast holds because onCreateViewHolder always passes a SelectableRowComponent as
            // the item view.
            return (SelectableRowComponent) itemView;
        }
    }
}
