/*
 * Displays a list of section headers, rank-overlap radio rows and one pad-wetness seek bar row,
 * all held in mItems and told apart by each item's getItemType. onCreateViewHolder builds the
 * holder for a type and wires its clicks, and onBindViewHolder copies the item's state into it. A
 * tap on a rank-overlap row unchecks every such row, checks the tapped one and reports the
 * matching RobotRankOverlap; a seek bar choice is stored in the pad-wetness item and reported as a
 * RobotPadWetnessLevel. setSelectedRankOverlap and setSelectedPadWetnessLevel apply robot values
 * through the reverse mappings without notifying the listener.
 */
package com.ixvetix.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.DiscreteSeekBar;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.core.RobotPadWetnessLevel;
import com.ixvetix.core.RobotRankOverlap;
import com.ixvetix.home.R;
import com.ixvetix.home.model.CleaningListSection;
import com.ixvetix.home.model.CleaningPadWetnessListItem;
import com.ixvetix.home.model.CleaningRankOverlapListItem;
import com.ixvetix.home.model.ICleaningListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WetMoppingPreferencesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rank-overlap indexes are adapter positions: the click handler passes the tapped position to
     * selectedRankOverlapIndexToValue, and setSelectedRankOverlap checks the row at the mapped
     * index, so the three rank-overlap rows must sit at positions 1 to 3, with position 0 left for
     * another row such as a header.
     */
    private final static int DETAIL_CLEAN_INDEX = 1;
    private final static int DEEP_CLEAN_INDEX = 2;
    private final static int EXTENDED_CLEAN_INDEX = 3;

    /**
     * The seek bar is split into three steps; the constants below name its indexes 0 to 2 and are
     * mapped to and from RobotPadWetnessLevel in the data mapping region.
     */
    private final static int JET_SPRAY_AMOUNT_TOTAL_STEPS = 3;
    private final static int JET_SPRAY_AMOUNT_DAMP = 0;
    private final static int JET_SPRAY_AMOUNT_MODERATE = 1;
    private final static int JET_SPRAY_AMOUNT_WET = 2;

    /**
     * Rows in display order; a row's index here is its adapter position.
     */
    private final List<ICleaningListItem> mItems = new ArrayList<>();

    private final Context mContext;
    private final OnClickListener mListener;

    public WetMoppingPreferencesAdapter(Context context, OnClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Adds a new item to the adapter.
     *
     * @param item The item to add
     */
    public void add(ICleaningListItem item) {
        // Duplicates are judged by the item's equals, so an equal item added twice is kept once;
        // each real addition redraws the whole list.
        if (!mItems.contains(item)) {
            mItems.add(item);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View item;

        // SECTION and RANK_OVERLAP_ITEM get their own holders; every other type, including
        // PAD_WETNESS_ITEM, falls to the default branch and gets the pad-wetness row.
        switch (viewType) {
            case ICleaningListItem.SECTION:
                item = LayoutInflater
                        .from(mContext)
                        .inflate(R.layout.cleaning_presets_header_item, parent, false);
                viewHolder = new HeaderItem(item);
                break;
            case ICleaningListItem.RANK_OVERLAP_ITEM:
                // The row is built in code from a style rather than inflated, so it has no layout
                // params until RecyclerView adds it.
                SelectableRowComponent preferenceItem = new SelectableRowComponent(mContext,
                        null,
                        R.style.SelectableRowStyle_WithParagraph_RadioButton);

                final RankOverlapItem rankOverlapHolder = new RankOverlapItem(preferenceItem);
                preferenceItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time because a holder is rebound to
                        // different rows over its life; for example, a tap on position 2 reports
                        // DeepClean.
                        int position = rankOverlapHolder.getAdapterPosition();

                        // Unchecking all rows first makes the toggle in setRankOverlapItem always
                        // end checked, so the rows act as a radio group and a second tap on the
                        // checked row keeps it checked.
                        resetRankOverlapItem();
                        setRankOverlapItem(position);

                        notifyRankOverlapSelected(selectedRankOverlapIndexToValue(position));
                        // A full refresh is needed because the previously checked row changed too
                        // and must be rebound unchecked.
                        notifyDataSetChanged();
                    }
                });
                viewHolder = rankOverlapHolder;
                break;
            default:
                item = LayoutInflater
                        .from(mContext)
                        .inflate(R.layout.sanmarino_cleaning_preferences_footer_item, parent, false);

                final PadWetnessItem itemHolder = new PadWetnessItem(item);
                itemHolder.setListener(new PadWetnessItem.Callback() {
                    @Override
                    public void onInfoClicked(View view) {
                        notifyInfoClicked(view);
                    }

                    @Override
                    public void onIndexSelected(int index) {
                        // A detached holder reports NO_POSITION, in which case no item is updated,
                        // though the listener below is still told.
                        int position = itemHolder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            ((CleaningPadWetnessListItem) mItems.get(position)).setPadWetnessAmount(index);
                        }
                        // For example, index 1 reaches the listener as Moderate.
                        notifySeekBarIndexSelected(selectedJetSprayIndexToValue(index));
                    }
                });
                viewHolder = itemHolder;
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding switches on the same type as creation did, so each cast matches the holder built
        // for that type; a type outside the three cases is left unbound.
        int viewType = getItemViewType(position);

        switch (viewType) {
            case ICleaningListItem.SECTION:
                CleaningListSection sectionItem = (CleaningListSection) mItems.get(position);
                ((HeaderItem) holder).setTitle(sectionItem.getTitle());
                break;
            case ICleaningListItem.RANK_OVERLAP_ITEM:
                CleaningRankOverlapListItem RankOverlapItemContent = (CleaningRankOverlapListItem) mItems.get(position);
                RankOverlapItem fleetManagerItem = (RankOverlapItem) holder;
                fleetManagerItem.setTitle(RankOverlapItemContent.getTitle());
                fleetManagerItem.setDescription(RankOverlapItemContent.getDescription());
                fleetManagerItem.setChecked(RankOverlapItemContent.isChecked());
                break;
            case ICleaningListItem.PAD_WETNESS_ITEM:
                CleaningPadWetnessListItem footerItemContent = (CleaningPadWetnessListItem) mItems.get(position);
                PadWetnessItem footerItem = (PadWetnessItem) holder;

                // Restores the seek bar from the stored amount, so a recycled holder shows this
                // item's value rather than the last one it displayed.
                footerItem.setJetSpraySeekBarIndex(footerItemContent.getPadWetnessAmount());
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Checks the row for the given value and redraws without calling the listener; for example,
     * ExtendedClean maps to index 3, so the row at position 3 becomes the only checked one.
     */
    public void setSelectedRankOverlap(RobotRankOverlap robotRankOverlap) {
        int rankOverlapIndex = valueToSelectedRankOverlapIndex(robotRankOverlap);
        resetRankOverlapItem();
        setRankOverlapItem(rankOverlapIndex);
        notifyDataSetChanged();
    }

    public void setSelectedPadWetnessLevel(RobotPadWetnessLevel padWetnessLevel) {
        // Only the first pad-wetness item is looked at, because the loop breaks after it; the list
        // is redrawn only when its stored index actually changes, e.g. Damp sets index 0.
        int jetSprayAmountIndex = valueToSelectedJetSprayIndexIndex(padWetnessLevel);

        for (ICleaningListItem item : mItems) {
            if (item.getItemType() != ICleaningListItem.PAD_WETNESS_ITEM) {
                continue;
            }

            CleaningPadWetnessListItem currentItem = (CleaningPadWetnessListItem) item;
            if (jetSprayAmountIndex != currentItem.getPadWetnessAmount()) {
                currentItem.setPadWetnessAmount(jetSprayAmountIndex);
                notifyDataSetChanged();
            }
            break;
        }
    }

    private void resetRankOverlapItem() {
        // Unchecks every rank-overlap row in the model without redrawing; callers refresh
        // afterwards.
        for (ICleaningListItem item : mItems) {
            if (item.getItemType() != ICleaningListItem.RANK_OVERLAP_ITEM) {
                continue;
            }

            CleaningRankOverlapListItem currentItem = (CleaningRankOverlapListItem) item;
            currentItem.setChecked(false);
        }
    }

    private void setRankOverlapItem(int position) {
        // The cast throws ClassCastException if the row at this position is not a rank-overlap
        // item, which is why the rank-overlap indexes must match the row layout.
        CleaningRankOverlapListItem item = (CleaningRankOverlapListItem) mItems.get(position);
        item.setChecked(!item.isChecked());
    }

    // region Listener

    private void notifyInfoClicked(View view) {
        // With no listener set, events from the rows are dropped; the other two notify methods
        // follow the same rule.
        if (mListener != null) {
            mListener.onInfoClicked(view);
        }
    }

    private void notifyRankOverlapSelected(RobotRankOverlap robotRankOverlap) {
        if (mListener != null) {
            mListener.onRankOverlapSelected(robotRankOverlap);
        }
    }

    private void notifySeekBarIndexSelected(RobotPadWetnessLevel value) {
        if (mListener != null) {
            mListener.onSeekBarIndexSelected(value);
        }
    }

    // endregion

    // region Data mapping

    private int valueToSelectedRankOverlapIndex(RobotRankOverlap robotRankOverlap) {
        int value;

        // DetailClean and any other value map to index 1; a null value makes the enum switch throw
        // NullPointerException.
        switch (robotRankOverlap) {
            case DeepClean:
                value = DEEP_CLEAN_INDEX;
                break;

            case ExtendedClean:
                value = EXTENDED_CLEAN_INDEX;
                break;

            case DetailClean:
            default:
                value = DETAIL_CLEAN_INDEX;
                break;
        }
        return value;
    }

    private RobotRankOverlap selectedRankOverlapIndexToValue(int selectedIndex) {
        RobotRankOverlap value;

        // Any index other than 2 or 3, such as 0 or 4, yields DetailClean.
        switch (selectedIndex) {
            case DEEP_CLEAN_INDEX:
                value = RobotRankOverlap.DeepClean;
                break;

            case EXTENDED_CLEAN_INDEX:
                value = RobotRankOverlap.ExtendedClean;
                break;

            case DETAIL_CLEAN_INDEX:
            default:
                value = RobotRankOverlap.DetailClean;
                break;
        }
        return value;
    }

    private int valueToSelectedJetSprayIndexIndex(RobotPadWetnessLevel padWetnessLevel) {
        int value;

        // Damp maps to 0 and Moderate to 1; Wet and any other level map to 2.
        switch (padWetnessLevel){
            case Damp:
                value = JET_SPRAY_AMOUNT_DAMP;
                break;

            case Moderate:
                value = JET_SPRAY_AMOUNT_MODERATE;
                break;

            case Wet:
            default:
                value = JET_SPRAY_AMOUNT_WET;
                break;
        }
        return value;
    }

    private RobotPadWetnessLevel selectedJetSprayIndexToValue(int selectedIndex) {
        RobotPadWetnessLevel value;

        // Index 1 gives Moderate and 2 gives Wet; 0 and any out-of-range index give Damp.
        switch (selectedIndex) {
            case JET_SPRAY_AMOUNT_MODERATE:
                value = RobotPadWetnessLevel.Moderate;
                break;

            case JET_SPRAY_AMOUNT_WET:
                value = RobotPadWetnessLevel.Wet;
                break;

            case JET_SPRAY_AMOUNT_DAMP:
            default:
                value = RobotPadWetnessLevel.Damp;
                break;
        }
        return value;
    }

    // endregion

    static private class PadWetnessItem extends RecyclerView.ViewHolder {

        /**
         * Receives the info icon taps and the seek bar's chosen index; the adapter installs it
         * right after creating the holder, and events arriving with no callback set are dropped.
         */
        interface Callback {
            void onInfoClicked(View view);

            void onIndexSelected(int index);
        }

        private final Context mContext;
        private final ImageView mIcon;
        private final DiscreteSeekBar mJetSprayAmountSeekBar;

        private Callback mCallback;

        public PadWetnessItem(View view) {
            super(view);

            // The holder's own context is kept to load the seek bar thumb drawable.
            mContext = view.getContext();
            mIcon = view.findViewById(R.id.infoIcon);
            mIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyClickInfo(v);
                }
            });

            mJetSprayAmountSeekBar = view.findViewById(R.id.jetSprayAmountSeekBar);
            // Hides the step bubble and min/max labels, sets the thumb and divides the bar into as
            // many steps as there are index constants.
            mJetSprayAmountSeekBar.setShowStepBubble(false);
            mJetSprayAmountSeekBar.setShowMinMaxRange(false);
            mJetSprayAmountSeekBar.setThumb(mContext.getDrawable(R.drawable.seek_bar_dragger));
            mJetSprayAmountSeekBar.setSteps(JET_SPRAY_AMOUNT_TOTAL_STEPS);
            // Only onLatestIndexSelected is overridden, so just the chosen index is forwarded to
            // the callback.
            mJetSprayAmountSeekBar.setOnRangeSeekBarChangeListener(new DiscreteSeekBar.SimpleOnDiscreteSeekBarChangeListener() {
                @Override
                public void onLatestIndexSelected(int index) {
                    notifyIndexSelected(index);
                }
            });
        }

        public void setJetSpraySeekBarIndex(int index) {
            mJetSprayAmountSeekBar.setSelectedIndex(index);
        }

        public void setListener(Callback listener) {
            mCallback = listener;
        }

        // region Listener

        private void notifyClickInfo(View view) {
            if (mCallback != null) {
                mCallback.onInfoClicked(view);
            }
        }

        private void notifyIndexSelected(int index) {
            if (mCallback != null) {
                mCallback.onIndexSelected(index);
            }
        }

        // endregion
    }

    /**
     * Holds the title view of the inflated header layout.
     */
    private class HeaderItem extends RecyclerView.ViewHolder {
        private final CustomTextView mTitle;

        public HeaderItem(View view) {
            super(view);

            mTitle = view.findViewById(R.id.cleaningPresetsHeaderText);
        }

        public void setTitle(String title) {
            mTitle.setText(title);
        }
    }

    /**
     * A non-static inner class because its constructor reads the adapter's mContext to load the
     * check mark drawable.
     */
    private class RankOverlapItem extends RecyclerView.ViewHolder {
        private final SelectableRowComponent mPreferenceItem;

        public RankOverlapItem(SelectableRowComponent view) {
            super(view);

            mPreferenceItem = view;
            // requireNonNull throws NullPointerException at creation if the drawable cannot be
            // loaded.
            mPreferenceItem.setCheckMark(Objects.requireNonNull(ContextCompat.getDrawable(mContext, R.drawable.checkbox_tilde_selector_circle)));
        }

        public void setTitle(String title) {
            mPreferenceItem.setHeadingText(title);
        }

        public void setDescription(String description) {
            mPreferenceItem.setLongBodyText(description);
        }

        public void setChecked(boolean checked) {
            mPreferenceItem.setRadioChecked(checked);
        }
    }

    /**
     * Receives the adapter's events, with values already mapped from row and seek bar indexes to
     * robot enums.
     */
    public interface OnClickListener {
        void onInfoClicked(View view);

        void onRankOverlapSelected(RobotRankOverlap value);

        void onSeekBarIndexSelected(RobotPadWetnessLevel value);
    }
}
