/*
 * Shows region types as selectable rows in a RecyclerView, each with a text label looked up from a
 * caller-supplied map and an icon resolved through MapsImageResources. The constructor copies the
 * table into the adapter's own list, and the two add methods insert extra items at either end and
 * redraw the whole list. Binding reads the label and icon for each row, and a tap hands the row's
 * item and its label to the listener registered with setOnLabelClickListener. A flag fixed at
 * construction decides whether each row shows a trailing arrow.
 */
package com.ixvetix.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.core.RegionType;
import com.ixvetix.core.RegionTypeTableItem;
import com.ixvetix.home.R;
import com.ixvetix.maps.filesystem.MapsImageResources;

import java.util.ArrayList;
import java.util.HashMap;

public class RoomLabelsAdapter extends RecyclerView.Adapter<RoomLabelsAdapter.ViewHolder> {

    private static final String LOG_TAG = "RoomLabelsAdapter";
    /**
     * The adapter's own list backing every row; the caller's table is not modified by the adapter,
     * though the item objects themselves are shared.
     */
    private ArrayList<RegionTypeTableItem> mData = new ArrayList<>();
    private RoomLabelListClickListener mClickListener;
    /**
     * Labels keyed by region type; the map is held by reference, so changes the caller makes to it
     * later show up on the next bind.
     */
    private HashMap<RegionType, String> mLabels;
    private boolean mIsFromCustomTypeFlow;

    public RoomLabelsAdapter(Context ctx, ArrayList<RegionTypeTableItem> regionTypeTable,
                             HashMap <RegionType, String> regionTypeLabelsHashMap,
                             boolean isFromCustomTypeFlow) {
        mLabels = regionTypeLabelsHashMap;
        mIsFromCustomTypeFlow = isFromCustomTypeFlow;

        // Take the region items from the table and copy them to a new list.
        // Exclude "Unknown" from the list
        for(RegionTypeTableItem regionItem : regionTypeTable) {
            if(regionItem.getRegionType() != RegionType.Unknown) {
                mData.add(regionItem);
            }
        }
    }

    /**
     * Inserts at index 0 and shifts every existing row down by one, e.g. a list of 3 becomes 4
     * with the new item at position 0. A null item is only logged and the list stays unchanged.
     */
    public void addAnItemToStartOfList(RegionTypeTableItem itemToAdd) {
        if(mData != null && itemToAdd != null) {
            mData.add(0, itemToAdd);
            notifyDataSetChanged();
        }
        else {
            Log.e(LOG_TAG, "add item to start of list failed, "
                    + (mData == null ? "data" : "item") + " is null" );
        }
    }

    public void addAnItemToEndOfList(RegionTypeTableItem itemToAdd) {
        if(mData != null && itemToAdd != null) {
            // Appending at index size() is the same as add(item); a full redraw follows rather
            // than a single-item insert notification.
            mData.add(mData.size(), itemToAdd);
            notifyDataSetChanged();
        }
        else {
            Log.e(LOG_TAG, "add item to end of list failed, "
                    + (mData == null ? "data" : "item") + " is null" );
        }
    }

    @Override
    public RoomLabelsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        view = inflater.inflate(R.layout.list_item_room_label_selection, parent, false);
        return new RoomLabelsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RoomLabelsAdapter.ViewHolder holder, final int position) {
        // A region type with no entry in mLabels yields a null label here and in the click
        // callback.
        holder.label.setText(mLabels.get(mData.get(position).getRegionType()));
        // The looked-up value is unboxed. An image id with no entry in the map
        // throws a NullPointerException here.
        holder.icon.setImageResource(MapsImageResources.INSTANCE.getIMAGE_TO_RESOURCE_MAP()
                .get(mData.get(position).getImageId()));
        // Both branches set visibility explicitly because holders are recycled, so an arrow state
        // left from a previous row must not carry over.
        if (mIsFromCustomTypeFlow) {
            holder.rightArrow.setVisibility(View.VISIBLE);
        } else {
            holder.rightArrow.setVisibility(View.GONE);
        }
        // The listener captures the bind-time position; the add methods call notifyDataSetChanged,
        // which makes RecyclerView rebind the rows it shows, so positions are refreshed after each
        // insert. Without a registered listener a tap does nothing.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mClickListener != null) {
                    mClickListener.onLabelClicked(mData.get(position), mLabels.get(mData.get(position).getRegionType()));
                }
            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // button press in recycler view item
    public interface RoomLabelListClickListener {
        void onLabelClicked(RegionTypeTableItem item, String label);
    }

    /**
     * Replaces any earlier listener; passing null turns taps into no-ops because onClick checks
     * for null.
     */
    public void setOnLabelClickListener(RoomLabelListClickListener listener) {
        mClickListener = listener;
    }


    // stores and recycles views as they are scrolled off screen
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public CustomTextView label;
        public ImageView icon;
        public ImageView rightArrow;

        /**
         * Looks up the four child views once so onBindViewHolder can reuse them for every row
         * bound to this holder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            label = itemView.findViewById(R.id.roomLabelText);
            icon = itemView.findViewById(R.id.roomLabelIcon);
            rightArrow = itemView.findViewById(R.id.arrow);
        }
    }

}
