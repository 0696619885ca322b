/*
 * Builds the rows of a floor spinner for choosing which floor to clean, from a list of
 * SelectFloorListItem. getView and getDropDownView both go through rowView, which inflates one
 * shared row layout and differs only in which icons it shows. The closed spinner shows the floor
 * icon and, when floor changes are allowed, a chevron; dropdown rows show neither. The floor name
 * and its text colour are set on every call, and the colour depends on the new-map flag given at
 * construction.
 */
package com.ixvetix.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.core.SelectFloorListItem;
import com.ixvetix.home.R;
import com.ixvetix.home.util.IRUtils;

import java.util.List;

/**
 * Adapter class for Choose floor to clean screen
 * This class creates two views for each row.
 * One view is displayed in the main view, the second is displayed in the dropdown options.
 */
public class ChooseFloorToCleanAdapter extends ArrayAdapter<SelectFloorListItem> {

    /**
     * When false, the chevron is hidden even in the closed spinner view, so the control does not
     * look openable.
     */
    private boolean mIsAllowedToChangeFloors;
    /**
     * When true, floor names use the tertiary foreground colour instead of the dark text colour.
     */
    private boolean mIsNewMap;

    public ChooseFloorToCleanAdapter(Context context, int resource, List<SelectFloorListItem> objects,
                                     boolean isAllowedToChangeFloors, boolean isNewMap) {
        super(context, resource, objects);
        this.mIsAllowedToChangeFloors = isAllowedToChangeFloors;
        mIsNewMap = isNewMap;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return rowView(convertView, position, false);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return rowView(convertView, position, true);
    }

    private View rowView(View convertView, int position, boolean isDropDownList) {
        // Get the data item for this position
        SelectFloorListItem item = getItem(position);
        ViewHolder viewHolder;
        View rowView = convertView;

        // Icon visibility is decided only here, when a row is inflated; a recycled convertView
        // keeps the visibility it got when it was first created.
        if (rowView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.list_item_choose_floor_to_clean, null, false);
            viewHolder.floorName = (CustomTextView) rowView.findViewById(R.id.floorPlanName);
                        
            View floorIcon = rowView.findViewById(R.id.floorIcon);
            floorIcon.setVisibility(isDropDownList ? View.GONE : View.VISIBLE);
            View icon = rowView.findViewById(R.id.dropdownChevron);
            icon.setVisibility(isDropDownList || !mIsAllowedToChangeFloors ? View.GONE : View.VISIBLE);
            
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A null item leaves the row's earlier text and colour in place.
        if (item != null) {
            // A name already marked as resolved is shown as it is; otherwise it is treated as a
            // string id and resolved through IRUtils with this adapter's context.
            String floorName = item.getIsNameResolved() ? item.getName() : IRUtils.processStringId(getContext(), item
                    .getName(), null);
            viewHolder.floorName.setText(floorName);

            viewHolder.floorName.setTextColor(ContextCompat.getColor(getContext(),
                    mIsNewMap ? R.color.foreground_tertiary : R.color.text_dark));
        }
        return rowView;
    }

    private class ViewHolder {
        LinearLayout container;
        CustomTextView floorName;
    }
}
