/*
 * Backs a Spinner of string choices whose first entry acts as a hint. In the closed spinner the
 * hint is drawn in the disabled text colour; in the open dropdown it is swapped for a zero-height
 * view so it cannot be picked. Items live in a private copy of the list rather than in
 * ArrayAdapter's own storage, and setItems replaces that copy's contents in place. Dropdown rows
 * check the entry that the owner spinner currently has selected.
 */
package com.ixvetix.home.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixvetix.home.R;

import java.util.ArrayList;
import java.util.List;

public class BugReportAdapter extends ArrayAdapter<String> {
    private Resources mResources;
    private ArrayList<String> mItems;
    private Spinner mOwner;

    public BugReportAdapter(Context context, Spinner owner, List<String> items) {
        super(context, android.R.layout.simple_list_item_1);
        mResources = context.getResources();
        // getCount, getItem and both view methods read this copy, not the base class's item list,
        // so changes to the caller's list do not reach the adapter.
        mItems = new ArrayList<>(items);
        mOwner = owner;
    }

    @Override
    public int getCount() {
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public String getItem(int position) {
        return mItems != null ? mItems.get(position) : null;
    }

    public void setItems(ArrayList<String> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            // The freshly inflated row's own text colours are kept in its tag. A recycled row that
            // was greyed out as the hint can then be given its normal colours back when it later
            // shows a real item.
            convertView.setTag(((TextView) convertView.findViewById(android.R.id.text1)).getTextColors());
        }
        TextView text = (TextView) convertView.findViewById(android.R.id.text1);
        text.setText(mItems.get(position));
        if (position == 0) {
            // Hint of dropdown displayed
            text.setTextColor(mResources.getColor(R.color.text_disabled));
        } else {
            text.setTextColor((ColorStateList) convertView.getTag());
        }
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // Hide the default view since the text in the spinner itself should show the required message
            TextView v = new TextView(getContext());
            v.setHeight(0);
            return v;
        }

        // A row with zero height is the hidden hint placeholder returned for position 0. It is
        // never reused here, and a single-choice row is inflated in its place.
        if (convertView == null || convertView.getHeight() == 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        CheckedTextView text = (CheckedTextView) convertView.findViewById(android.R.id.text1);
        text.setText(mItems.get(position));
        // The check mark follows the owner spinner's selection; with item 2 selected, only row 2
        // is checked.
        text.setChecked(mOwner.getSelectedItemPosition() == position);

        // Reset the row height to wrap its content
        ViewGroup.LayoutParams p = text.getLayoutParams();
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        text.setLayoutParams(p);

        return convertView;
    }
}
