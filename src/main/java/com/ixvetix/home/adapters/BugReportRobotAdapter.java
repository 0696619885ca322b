/*
 * Backs a Spinner for choosing one of the given assets. A null placeholder is inserted at position
 * 0 to carry the required hint, so real assets start at position 1 and getItem returns null for
 * the placeholder. The closed spinner shows the hint in the disabled colour at position 0 and each
 * asset's display name elsewhere. The dropdown hides the placeholder behind a zero-height view and
 * checks the owner's selected row.
 */
package com.ixvetix.home.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixvetix.core.PMIAssetInfo;
import com.ixvetix.core.RegistryService;
import com.ixvetix.home.R;
import com.ixvetix.home.util.IRUtils;

import java.util.LinkedList;
import java.util.List;

public class BugReportRobotAdapter extends ArrayAdapter<PMIAssetInfo> {
    private Resources mResources;
    private Spinner mOwner;
    private List<PMIAssetInfo> mData;

    private RegistryService mRegistryService = RegistryService.getInstance();


    public BugReportRobotAdapter(Context context, List<PMIAssetInfo> data, Spinner owner) {
        super(context, android.R.layout.simple_list_item_1);
        mResources = context.getResources();
        mOwner = owner;
        // The list is copied into a LinkedList, and the placeholder goes at the front only when at
        // least one asset was given. Two assets give a count of 3, with the assets at positions 1
        // and 2, while an empty list stays empty and has no hint row.
        mData = new LinkedList<>(data);

        if (mData.size() >= 1) {
            mData.add(0, null);
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }


    @Override
    public PMIAssetInfo getItem(int position) {
        return mData.get(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(android.R.id.text1);
        if (position == 0) {
            // Position 0 holds null, so its text comes from a string resource rather than from
            // getNameAtPosition.
            text.setText(R.string.required);
            // Hint of dropdown displayed
            text.setTextColor(mResources.getColor(R.color.text_disabled));
        } else {
            text.setText(getNameAtPosition(position));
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

        // Zero-height rows are the placeholder views returned for position 0, and they are not
        // reused as real rows.
        if (convertView == null || convertView.getHeight() == 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        CheckedTextView text = (CheckedTextView) convertView.findViewById(android.R.id.text1);
        text.setText(getNameAtPosition(position));
        text.setChecked(mOwner.getSelectedItemPosition() == position);

        return convertView;
    }

    /**
     * When the asset id is empty the stored name is used as is; otherwise IRUtils derives the name
     * from the id, with the stored name passed along. It is called only for positions above 0,
     * because the placeholder entry is null.
     */
    private String getNameAtPosition(int position) {
        PMIAssetInfo info = mData.get(position);
        if (info.getAssetId().isEmpty()) {
            return info.getName();
        } else {
            return IRUtils.getAssetName(info.getAssetId(), info.getName());
        }
    }
}
