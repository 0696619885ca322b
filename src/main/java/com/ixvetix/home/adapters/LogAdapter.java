/*
 * Holds lines of text in memory and shows each one in the platform's one-line list row layout,
 * appending entries as they are added and emptying the list on clear.
 */
package com.ixvetix.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<String> mItems = new ArrayList<>();
    private final Context mContext;

    public LogAdapter(Context context) {
        mContext = context;
    }

    /**
     * Each add redraws the whole list rather than inserting one row.
     */
    public void add(String log) {
        mItems.add(log);
        notifyDataSetChanged();
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The built-in simple_list_item_1 layout supplies the TextView with id text1 that Item
        // looks up.
        View view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new Item(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String log = mItems.get(position);
        ((Item)holder).setLog(log);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Returns the live backing list, not a copy. Changing it directly skips the notify calls that
     * add and clear make.
     */
    public List<String> getItems(){
        return mItems;
    }

    private class Item extends RecyclerView.ViewHolder {

        private TextView logView;

        public Item(View itemView) {
            super(itemView);
            logView = (TextView) itemView.findViewById(android.R.id.text1);
        }

        public void setLog(String log) {
            logView.setText(log);
        }
    }
}
