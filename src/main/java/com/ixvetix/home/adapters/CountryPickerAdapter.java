/*
 * Shows a filterable list of countries as (code, display name) pairs in a RecyclerView and marks
 * the selected one with a check icon. The selection starts from the stored country read through
 * LocaleUtils. Tapping a different row redraws the old and new rows and reports the code and name
 * to the listener. getFilter replaces mItems with a name-matched subset of mOriginalItems, so
 * positions, the tap handler and getScrollPosition all work on whichever list is currently shown.
 */
package com.ixvetix.home.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.core.platform.locale.LocaleUtils;
import com.ixvetix.home.R;
import com.ixvetix.home.util.IRUtils;

import java.util.ArrayList;
import java.util.List;

public class CountryPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable{

    private static final String LOG_TAG = CountryPickerAdapter.class.getSimpleName();
    /**
     * Returned by the position lookups when no entry in the current list has the given code.
     */
    private static final int NO_SELECTED_COUNTRY_POSITION = -1;

    private final Context mContext;
    /**
     * The list currently shown; filter results replace it, while mOriginalItems keeps the full
     * list passed in.
     */
    private List<Pair<String, String>> mItems;
    private final List<Pair<String, String>> mOriginalItems;
    private final OnCountryClickListener mListener;
    /**
     * Code of the country currently marked as selected; it changes on each tap on a different
     * country.
     */
    private String mSelectedCountryCode;

    /**
     * Interface used to communicate when the user selects an item
     */
    public interface OnCountryClickListener {
        void onCountrySelected(final String selectedCountryCode, final String selectedCountryName);
    }

    public CountryPickerAdapter(Context context,
                                List<Pair<String, String>> items) {
        // The listener is the context itself when it implements OnCountryClickListener; otherwise
        // it is null, and taps only update the selection.
        this(context,
                items,
                context instanceof OnCountryClickListener
                ? (OnCountryClickListener) context : null);
    }

    private CountryPickerAdapter(Context context,
                                List<Pair<String, String>> items,
                                OnCountryClickListener listener) {
        this.mContext = context;
        this.mItems = items;
        // Both fields start as the same list object; filtering assigns new lists to mItems only.
        mOriginalItems = mItems;
        mListener = listener;
        mSelectedCountryCode = LocaleUtils.getStoredCountry(mContext, false);
        Log.w(LOG_TAG, "[CountryPickerAdapter] set up country by init %s", mSelectedCountryCode);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final SelectableRowComponent selectableRowComponent =
                new SelectableRowComponent(mContext, null, R.style.SelectableRowStyle_OneLine);
        final Item item = new Item(selectableRowComponent);
        item.countryItem.setOnClickListener(v -> {
            // The holder may have no position while the list is changing, so such taps are
            // ignored.
            final int adapterPosition = item.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // The old selection's position is looked up before mSelectedCountryCode changes, so
            // that row can be redrawn without its check.
            final int selectedPosition = getSelectedCountryPosition();
            final String selectedCountryCode = mItems.get(adapterPosition).first;
            final String selectedCountryName = mItems.get(adapterPosition).second;
            // Tapping the country that is already selected does nothing: no redraw and no
            // callback.
            if (mSelectedCountryCode.equals(selectedCountryCode)) {
                Log.w(LOG_TAG, "[onCountrySelected] country %s is already selected", selectedCountryName);
                return;
            }
            Log.w(LOG_TAG, "[onCountrySelected] click on country: %s by position %s", selectedCountryName, adapterPosition);
            notifyItemChanged(selectedPosition);
            notifyItemChanged(adapterPosition);
            notifyCountrySelected(selectedCountryCode, selectedCountryName);
            // The rebinds requested above run on a later layout pass, so they read the new code
            // set here.
            mSelectedCountryCode = selectedCountryCode;
        });

        return item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Pair<String, String> countryItem = mItems.get(position);
        final Item view = (Item) holder;
        view.setCheckedText(countryItem.second, mSelectedCountryCode);
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * Gives the position to scroll to when the list opens: the selected country's position, else
     * the position of LocaleUtils.getStoredCountry(), else NO_SELECTED_COUNTRY_POSITION.
     */
    public int getScrollPosition() {
        final int initCountryPosition = getSelectedCountryPositionByCountryCode(mSelectedCountryCode);

        return initCountryPosition != NO_SELECTED_COUNTRY_POSITION
                ? initCountryPosition
                : getSelectedCountryPositionByCountryCode(LocaleUtils.getStoredCountry());
    }

    private int getSelectedCountryPositionByCountryCode(final String countryCode) {
        if (mItems != null) {
            for (int i = 0; i < mItems.size(); i ++) {
                if (mItems.get(i).first.equals(countryCode)) {
                    return i;
                }
            }
        }
        return NO_SELECTED_COUNTRY_POSITION;
    }

    private int getSelectedCountryPosition() {
        return getSelectedCountryPositionByCountryCode(mSelectedCountryCode);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected void publishResults(final CharSequence charSequence, final FilterResults results) {
                CountryPickerAdapter.this.mItems = (List<Pair<String, String>>) results.values;
                CountryPickerAdapter.this.notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(final CharSequence charSequence) {
                // An empty query restores the full list; any other query is lowercased and matched
                // against the names.
                List<Pair<String, String>> matches =
                        charSequence.length() == 0
                                ? CountryPickerAdapter.this.mOriginalItems
                                : CountryPickerAdapter.this.getFilteredResults(charSequence.toString().toLowerCase());

                final FilterResults filterResults =  new FilterResults();
                filterResults.values = matches;
                return filterResults;
            }
        };
    }

    /**
     * Keeps the entries whose lowercased display name contains the query as a substring, in their
     * original order; for example "land" matches both "Finland" and "Iceland".
     */
    private List<Pair<String, String>> getFilteredResults(final String constraint) {
        final List<Pair<String, String>> filteredItems = new ArrayList<>();

        for (final Pair<String, String> item : mOriginalItems) {
            if (item.second.toLowerCase().contains(constraint)) {
                filteredItems.add(item);
            }
        }

        return filteredItems;
    }

    private void notifyCountrySelected(final String countryCode,
                                       final String countryName) {
        if (mListener != null) {
            mListener.onCountrySelected(countryCode, countryName);
        }
    }

    private class Item extends RecyclerView.ViewHolder {
        private final SelectableRowComponent countryItem;

        Item(SelectableRowComponent item) {
            super(item);
            countryItem = item;
        }

        /**
         * The selected state is found by turning the selected code into a display name with
         * IRUtils and comparing that name with this row's name, not by comparing codes. A row is
         * therefore checked only when its name equals that display name exactly.
         */
        void setCheckedText(String countryName, String selectedCountry) {
            final String selectedCountryName = IRUtils.getDisplayCountry(selectedCountry);
            final boolean isCountrySelected = selectedCountryName.equals(countryName);
            countryItem.setHeadingText(countryName);
            countryItem.setEndImage(isCountrySelected ? ContextCompat.getDrawable(mContext, R.drawable.ic_check) : null);

            Log.w(LOG_TAG, "[setCheckedText] country: %s, selected %s", countryName, isCountrySelected);
        }
    }
}
