/*
 * Shows one editable custom floor-name row at adapter position 0, followed by nine stock floor
 * names, and reports the user's choice to two listeners. Tapping a stock row clears and unfocuses
 * the custom field, restyles the previously selected row and the tapped row, and moves the single
 * selected flag in mData to the tapped name. Focusing the custom field clears every stock
 * selection, and its text changes go to CustomFloorNameEnteredListener. lastSelected and
 * customNameView keep the most recently bound holders, so the click and focus handlers can restyle
 * rows directly without a rebind. Both listener setters need to be called before the custom row
 * binds, because its text and focus handlers call the custom listener directly.
 */
package com.ixvetix.home.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetix.common.ui.view.CustomEditTextView;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.core.platform.resources.DynamicResourcesUtils;
import com.ixvetix.home.R;
import com.ixvetix.home.util.IRUtils;

import java.util.ArrayList;

public class NameFloorPlanListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type 0 is the custom row and view type 1 is a stock row. getItemViewType gives position
     * 0 type 0 and every other position type 1.
     */
    private static int TYPE_CUSTOM = 0;
    private static int TYPE_ITEM = 1;
    private static String LOG_TAG = "NameFloorPlanListAdapter";
    /**
     * This 42-character cap is enforced twice: by the InputFilter while typing and by truncation
     * in afterTextChanged.
     */
    private static int MAX_FLOOR_NAME_LENGTH = 42;

    private Context mContext;
    private FloorPlanNameClickListener mFloorPlanNameClickListener;
    private CustomFloorNameEnteredListener mCustomFloorNameListener;

    /**
     * Holder of the stock row currently styled as selected, or null. It is set when a selected
     * name is bound or clicked, and cleared when that same holder is rebound to an unselected
     * name.
     */
    ItemViewHolder lastSelected = null;
    /**
     * Holder of the custom row from its latest bind. Stock-row clicks use it to empty and unfocus
     * the text field.
     */
    CustomItemViewHolder customNameView;
    /**
     * Stock floor names. The custom name row is always adapter position 0,
     * so stock names are offset by one.
     */
    private ArrayList<FloorPlanName> mData;

    /**
     * Stock names come from string resources in this fixed order and all start unselected, so no
     * row shows a check mark until one is tapped.
     */
    public NameFloorPlanListAdapter(Context context) {
        mContext = context;

        Resources resources = mContext.getResources();
        mData = new ArrayList<>();
        mData.add(new FloorPlanName(resources.getString(R.string.main_floor), false));
        mData.add(new FloorPlanName(resources.getString(R.string.downstairs), false));
        mData.add(new FloorPlanName(resources.getString(R.string.upstairs), false));
        mData.add(new FloorPlanName(resources.getString(R.string.attic), false));
        mData.add(new FloorPlanName(resources.getString(R.string.basement), false));
        mData.add(new FloorPlanName(resources.getString(R.string.first_floor), false));
        mData.add(new FloorPlanName(resources.getString(R.string.second_floor), false));
        mData.add(new FloorPlanName(resources.getString(R.string.third_floor), false));
        mData.add(new FloorPlanName(resources.getString(R.string.guest_house), false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CUSTOM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_floor_name_custom, parent, false);
            return new CustomItemViewHolder(itemView);
        }
        else if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_floor_name_stock, parent, false);
            return new ItemViewHolder(itemView);
        }
        else {
            // Only the two view types returned by getItemViewType exist, so any other value means
            // the adapter and the type mapping disagree.
            throw new RuntimeException("there is no view type that matches the type " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof CustomItemViewHolder) {

            final CustomItemViewHolder vh = (CustomItemViewHolder) viewHolder;

            // Remembered so a later stock-row tap can clear this field.
            customNameView = vh;
            vh.customNameEditText.setHint(DynamicResourcesUtils.getString(mContext, "custom_floor_plan_name"));
            vh.customNameEditText.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(MAX_FLOOR_NAME_LENGTH)});
            // A recycled holder still has the watcher from its previous bind. Removing it first
            // stops two watchers from firing on every edit of the same field.
            if (vh.textWatcher != null) {
                vh.customNameEditText.removeTextChangedListener(vh.textWatcher);
            }
            vh.textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // count is the number of characters just inserted at start, not the total
                    // length. The whole text s is reported as the entered name whenever that one
                    // insertion is 42 characters or fewer.
                    if (count <= MAX_FLOOR_NAME_LENGTH) {
                        mCustomFloorNameListener.onCustomFloorNameEntered(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String str = s.toString();
                    // Cuts over-long text to its first 42 characters. setText runs this watcher
                    // again, and the second pass sees a length within the cap.
                    if (str.length() > MAX_FLOOR_NAME_LENGTH) {
                        vh.customNameEditText.setText(str.substring(0, MAX_FLOOR_NAME_LENGTH));
                    }

                    // The custom name counts as selected exactly when the field is non-empty.
                    mCustomFloorNameListener.onCustomFloorNameSelected(s.length() > 0);
                }
            };
            vh.customNameEditText.addTextChangedListener(vh.textWatcher);
            vh.customNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    // Gaining focus clears the flag on every stock name, but only the holder in
                    // lastSelected is restyled here. Other rows show the cleared flags the next
                    // time they are bound.
                    if (hasFocus) {
                        for (FloorPlanName name : mData) {
                            name.isSelected = false;
                        }
                        if(lastSelected != null) {
                            lastSelected.floorPlanName.setTextColor(mContext.getResources().getColor(R.color.text_dark));
                            lastSelected.checkMark.setVisibility(View.INVISIBLE);
                        }
                    }

                    // Called on both gaining and losing focus, and true only while the field holds
                    // text.
                    mCustomFloorNameListener.onCustomFloorNameSelected(vh.customNameEditText.getText().length() > 0);
                }
            });

            vh.customNameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // On the keyboard's Done action, the keyboard is hidden and the current text
                    // is reported. Returning true consumes the action; any other action returns
                    // false and falls through to default handling.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        IRUtils.dismissKeyboard(v.getContext(), v);

                        if (mCustomFloorNameListener != null) {
                            mCustomFloorNameListener.onCustomFloorNameEntered(v.getText().toString());
                        }
                        return true;
                    }

                    return false;
                }
            });
        }
        else if (viewHolder instanceof ItemViewHolder) {

            final ItemViewHolder vh = (ItemViewHolder) viewHolder;

            // Positions are shifted by one for the custom row, so position 1 shows mData index 0
            // (the main floor name) and position 9 shows index 8.
            vh.floorPlanName.setText(mData.get(position - 1).floorName);
            boolean selected = mData.get(position - 1).isSelected;
            // Unselected rows use INVISIBLE rather than GONE, so the check mark keeps its space
            // and text does not shift when selection changes.
            vh.floorPlanName.setTextColor(mContext.getResources().getColor(selected ? R.color.text_primary : R.color.grey_dark));
            vh.checkMark.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            // Keeps lastSelected pointing only at a holder that is actually showing a selection.
            // If a recycled holder that was lastSelected now shows an unselected name, dropping it
            // stops a later tap from restyling an unrelated row.
            if (selected) {
                lastSelected = vh;
            } else if (lastSelected == vh) {
                lastSelected = null;
            }
            vh.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a stock name discards the custom text. Clearing the text runs the
                    // watcher, which reports an empty name and not-selected to the custom
                    // listener.
                    if(customNameView != null) {
                        customNameView.customNameEditText.getText().clear();
                        customNameView.customNameEditText.clearFocus();
                        IRUtils.dismissKeyboard(v.getContext(), v);
                    }

                    // Selection state changes only when a click listener is set. Without one, a
                    // tap just clears the custom field.
                    if (mFloorPlanNameClickListener != null) {
                        mFloorPlanNameClickListener.onFloorPlanNameListItemClicked(mData.get(position - 1).floorName);

                        // With no known selected row, only the tapped row is styled. Otherwise the
                        // previous row is switched back to grey with its check hidden first.
                        if(lastSelected == null) {
                            vh.floorPlanName.setTextColor(mContext.getResources().getColor(R.color.text_primary));
                            vh.checkMark.setVisibility(View.VISIBLE);
                        } else {
                            lastSelected.floorPlanName.setTextColor(mContext.getResources().getColor(R.color.grey_dark));
                            lastSelected.checkMark.setVisibility(View.INVISIBLE);
                            vh.floorPlanName.setTextColor(mContext.getResources().getColor(R.color.text_primary));
                            vh.checkMark.setVisibility(View.VISIBLE);
                        }
                        // All flags are reset before one is set, so at most one stock name is ever
                        // marked selected.
                        for (FloorPlanName name : mData) {
                            name.isSelected = false;
                        }
                        mData.get(position - 1).isSelected = true;
                        lastSelected = vh;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the custom entry at position 0: nine stock names give a count of 10.
        return mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        if (isCustomItem(position)) {
            return TYPE_CUSTOM;
        }

        return TYPE_ITEM;
    }

    public void setFloorPlanNameClickListener(FloorPlanNameClickListener listener) {
        mFloorPlanNameClickListener = listener;
    }

    public void setCustomFloorNameEnteredListener(CustomFloorNameEnteredListener listener) {
        mCustomFloorNameListener = listener;
    }

    private boolean isCustomItem(int position) {
        return position == 0;
    }

    /**
     * The watcher is stored on the holder so the next bind of a recycled holder can remove it
     * before adding a new one.
     */
    public static class CustomItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public CustomEditTextView customNameEditText;
        public TextWatcher textWatcher;

        public CustomItemViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.container);
            customNameEditText = (CustomEditTextView) itemView.findViewById(R.id.customNameEditText);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public CustomTextView floorPlanName;
        public ImageView checkMark;

        public ItemViewHolder(View itemView) {
            super(itemView);
            container = (ConstraintLayout) itemView.findViewById(R.id.container);
            floorPlanName = (CustomTextView) itemView.findViewById(R.id.floorPlanName);
            checkMark = (ImageView) itemView.findViewById(R.id.checkMark);
        }
    }

    /**
     * Pairs a stock name with the flag that onBindViewHolder reads to choose its color and
     * check-mark visibility.
     */
    private class FloorPlanName {
        public String floorName;
        public boolean isSelected;

        public FloorPlanName(String name, boolean selected) {
            floorName = name;
            isSelected = selected;
        }
    }

    /**
     * Receives the display text of the tapped stock name.
     */
    public interface FloorPlanNameClickListener {
        void onFloorPlanNameListItemClicked(String name);
    }

    /**
     * onCustomFloorNameEntered gets the field's text on edits and on Done.
     * onCustomFloorNameSelected gets whether the field is non-empty after edits and focus changes.
     */
    public interface CustomFloorNameEnteredListener {
        void onCustomFloorNameEntered(String name);
        void onCustomFloorNameSelected(boolean selected);
    }
}
