/*
 * Shows help topics as rows with an arrow, each with the topic's title. Tapping a row sends that
 * topic's content to the listener set with setListener. Until setListener is called, or if it is
 * given null, taps do nothing.
 */
package com.ixvetix.home.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;
import com.ixvetix.home.model.rest.HelpTopic;

import java.util.List;

public class HelpDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<HelpTopic> mHelpTopicsList;
    private OnClickListener mListener;

    public interface OnClickListener {
        void onItemClick(String content);
    }

    public HelpDetailsAdapter(Context context, List<HelpTopic> topics) {
        mContext = context;
        mHelpTopicsList = topics;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final SelectableRowComponent selectableRowComponent =
                new SelectableRowComponent(mContext, null, R.style.SelectableRowStyle_OneLine_Arrow);
        return new ItemViewHolder(selectableRowComponent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int index) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.rowComponent.setHeadingText(mHelpTopicsList.get(index).getTitle());
        // The listener is set again on each bind and uses the index from that bind to look up the
        // content. mListener is checked at the moment of the tap, not at bind time.
        itemViewHolder.rowComponent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(mHelpTopicsList.get(index).getContent());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mHelpTopicsList.size();
    }

    public void setListener(OnClickListener l) {
        mListener = l;
    }

    /**
     * Holds the row component so binding can set its heading and click listener directly.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        public SelectableRowComponent rowComponent;

        public ItemViewHolder(SelectableRowComponent rowView) {
            super(rowView);

            rowComponent = rowView;
        }
    }
}
