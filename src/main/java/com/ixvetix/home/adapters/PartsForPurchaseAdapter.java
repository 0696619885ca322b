/*
 * Backs a list of maintenance parts, one row per part showing its name and, when the part has a
 * usable buy link, a tappable buy label. The parts are held in their own field, filled only by
 * update(), and getCount and getItem read that field rather than the ArrayAdapter's own storage.
 * Each row keeps its HolderView in the view tag so recycled rows skip the view lookups.
 */
package com.ixvetix.home.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.core.AnalyticsSubsystem;
import com.ixvetix.core.MaintenancePart;
import com.ixvetix.core.WebClientUtils;
import com.ixvetix.core.platform.utils.PlatformUtils;
import com.ixvetix.home.R;
import com.ixvetix.home.util.IRUtils;

import java.util.ArrayList;

@Deprecated
public class PartsForPurchaseAdapter extends ArrayAdapter<MaintenancePart> {

    private static class HolderView {
        CustomTextView name;
        CustomTextView buy;
    }

    private final Activity activity;
    private ArrayList<MaintenancePart> parts;

    public PartsForPurchaseAdapter(Activity activity, int textViewResourceId) {
        super(activity, textViewResourceId);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Before the first update() the field is null, so the list shows no rows.
        return parts == null ? 0 : parts.size();
    }

    @Override
    public MaintenancePart getItem(int position) {
        return parts == null ? null : parts.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        HolderView holder;

        if (row == null) {
            LayoutInflater inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
            row = inflater.inflate(R.layout.purchasable_parts_list_item, parent, false);
            holder = new HolderView();
            holder.name = ((CustomTextView)row.findViewById(R.id.partName));
            holder.buy = ((CustomTextView)row.findViewById(R.id.partBuy));
            row.setTag(holder);

        } else {
            // A recycled row is cleared first so that the previous part's text does not remain if
            // getItem returns null.
            holder = (HolderView)row.getTag();
            holder.name.setText("");
            holder.buy.setText("");
        }

        final MaintenancePart part = getItem(position);
        if (part != null) {
            holder.name.setText(part.getName());
            // Visibility is set in both branches because a recycled row may carry the previous
            // part's shown or hidden buy label. The click listener is replaced on every bind so it
            // always captures the current part.
            if (PlatformUtils.isValidString(part.getBuyLink())) {
                holder.buy.setVisibility(View.VISIBLE);
                holder.buy.setText(activity.getString(R.string.buy));
                holder.buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records an interaction point, opens the part's buy link in a browser
                        // through IRUtils, then sends an analytics event.
                        WebClientUtils.addInteractionPointToJourney("0x0502");
                        // launch browser to the buy url if the part has one
                        IRUtils.launchWebBrowserForSitecoreUrl(activity, part.getBuyLink());
                        AnalyticsSubsystem.getInstance().trackEvent("iRobot store viewed");
                    }
                });
            } else {
                holder.buy.setVisibility(View.GONE);
            }
        }
        return row;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    public void update(ArrayList<MaintenancePart> parts) {
        // The copy keeps later changes to the caller's list from reaching the rows until the next
        // update(). A null argument makes the ArrayList constructor throw.
        this.parts = new ArrayList<MaintenancePart>(parts);
        notifyDataSetChanged();
    }
}
