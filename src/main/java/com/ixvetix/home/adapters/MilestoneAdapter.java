/*
 * Feeds a ListView with milestone badges. Each row shows the badge name and a color icon for
 * achieved milestones or a gray icon for the others. Only achieved rows are enabled.
 */
package com.ixvetix.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;
import com.ixvetix.home.model.Milestone;

import java.util.List;

public class MilestoneAdapter extends ArrayAdapter<Milestone>
{
    private Context context;

    public MilestoneAdapter(Context context, List<Milestone> milestones)
    {
        super(context, R.layout.milestone_list_item, milestones);
        this.context = context;
    }

    @Override
    public boolean areAllItemsEnabled()
    {
        // Returning false tells ListView that some rows may be disabled, so it asks isEnabled for
        // each position.
        return false;
    }

    @Override
    public boolean isEnabled(int position)
    {
        // Enabled state follows the achieved flag, so rows for unachieved milestones cannot be
        // selected or clicked.
        return getItem(position).achieved;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        HolderView holder;
        // A new row is inflated only when nothing is being recycled. The holder stored as the
        // view's tag lets recycled rows skip the findViewById calls.
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.milestone_list_item, parent, false);

            holder = new HolderView();
            holder.badgeIcon = convertView.findViewById(R.id.badgeIcon);
            holder.badgeName = convertView.findViewById(R.id.badgeTitle);
            convertView.setTag(holder);
        }
        else
        {
            holder = (HolderView) convertView.getTag();
        }

        Milestone milestone = getItem(position);
        holder.badgeName.setText(milestone.badgeName);
        // The icon is set in both branches so a recycled row never keeps the icon of its previous
        // milestone.
        if (milestone.achieved)
        {
            holder.badgeIcon.setImageResource(R.drawable.milestone_icon_color);
        }
        else
        {
            holder.badgeIcon.setImageResource(R.drawable.milestone_icon_gray);
        }
        return convertView;
    }

    private static class HolderView
    {
        ImageView badgeIcon;
        CustomTextView badgeName;
    }

}
