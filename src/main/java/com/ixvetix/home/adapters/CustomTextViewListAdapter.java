/*
 * Binds strings, given as an array or a List, to rows of a simple one-text layout whose root view
 * is a CustomTextView.
 */
package com.ixvetix.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

import java.util.List;

/**
 * Adapter class for list items contained in a CustomTextView.
 */
public class CustomTextViewListAdapter extends ArrayAdapter<String> {

    private static final int SIMPLE_LIST_ITEM_ID = R.id.text1;
    private static final int SIMPLE_LIST_ITEM_LAYOUT = R.layout.irobot_simple_list_item_1;

    public CustomTextViewListAdapter(Context context, String[] objects) {
        super(context, SIMPLE_LIST_ITEM_LAYOUT, SIMPLE_LIST_ITEM_ID, objects);
    }

    public CustomTextViewListAdapter(Context context, List<String> objects) {
        super(context, SIMPLE_LIST_ITEM_LAYOUT, SIMPLE_LIST_ITEM_ID, objects);
    }

    /**
     * The inflated root itself is cast to CustomTextView, so the layout's root view must be of
     * that type; this override does not use the text1 id passed to super.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            final LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(SIMPLE_LIST_ITEM_LAYOUT, parent, false);
        }

        String item= getItem(position);
        ((CustomTextView)view).setText(item);

        return view;
    }
    
}
