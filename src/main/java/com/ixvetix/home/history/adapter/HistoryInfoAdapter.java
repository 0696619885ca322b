/*
 * Feeds a RecyclerView with one row per HistoryInfoItem, each row a SelectableRowComponent in the
 * paragraph row style. onCreateViewHolder builds an empty row holder, and onBindViewHolder takes
 * the item at the bound position and puts its name into the heading and its description into the
 * long body text.
 */
package com.ixvetix.home.history.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;
import com.ixvetix.home.model.HistoryInfoItem;

import java.util.List;

public class HistoryInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final List<HistoryInfoItem> mHistoryInfoItemList;

    public HistoryInfoAdapter(final Context context, final List<HistoryInfoItem> historyInfoItemList) {
        mContext = context;
        mHistoryInfoItemList = historyInfoItemList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All rows share one view type, so viewType is ignored and each holder wraps a new
        // component built from the stored context.
        return new Item(new SelectableRowComponent(mContext, null, R.style.SelectableRowStyle_WithParagraph));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HistoryInfoItem historyInfoItem = mHistoryInfoItemList.get(position);
        ((Item)holder).fillItem(historyInfoItem.name, historyInfoItem.description);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads it.
        return mHistoryInfoItemList == null ? 0 : mHistoryInfoItemList.size();
    }

    private class Item extends RecyclerView.ViewHolder {

        private SelectableRowComponent mHistoryItem;

        public Item(SelectableRowComponent itemView) {
            super(itemView);
            this.mHistoryItem = itemView;
        }

        public void fillItem(String title, String description) {
            mHistoryItem.setHeadingText(title);
            mHistoryItem.setLongBodyText(description);
        }
    }

}
