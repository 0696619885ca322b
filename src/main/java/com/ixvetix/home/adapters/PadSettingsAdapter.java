/*
 * Shows one row per PadSettings entry, each with an icon, a description and three wetness-level
 * buttons, followed by a footer row with a reset button. A level button press restyles its row at
 * once, writes the new level into that PadSettings object, notifies PadSettingsListener, and
 * rebinds all rows so the footer's enabled state is recomputed. The footer button is enabled only
 * while at least one entry differs from its default level. The listener is the Context itself when
 * it implements PadSettingsListener; otherwise presses still change the data but nobody is
 * notified. The reset button only notifies, while reset() is what rewrites the levels.
 */
package com.ixvetix.home.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvetix.home.R;
import com.ixvetix.home.model.PadSettings;

import java.util.ArrayList;
import java.util.List;

public class PadSettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Any position at or past the end of mPadSettingsList is the footer; every earlier position is
     * a settings row.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final List<PadSettings> mPadSettingsList = new ArrayList<>();
    private final Context mContext;
    private final PadSettingsListener mListener;

    /**
     * Private because the public constructor derives the listener from the Context.
     */
    private PadSettingsAdapter(Context context, PadSettingsListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * The rebind runs after the listener call, so the footer picks up the changed level through
     * isEnabled.
     */
    private void notifyLevelButtonClicked(PadSettings padSettings) {
        if (mListener != null) {
            mListener.onLevelButtonClicked(padSettings);
        }

        notifyDataSetChanged();
    }

    /**
     * Only forwards the tap; it neither changes data nor rebinds. Levels change only through
     * reset().
     */
    private void notifyRestoreButtonClicked() {
        if (mListener != null) {
            mListener.onRestoreButtonClicked();
        }
    }

    public PadSettingsAdapter(Context context) {
        // For example, an Activity implementing PadSettingsListener becomes the listener; any
        // other Context gives null.
        this(context, (context instanceof PadSettingsListener) ? (PadSettingsListener) context : null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {

            View itemView = LayoutInflater.from(mContext).inflate(R.layout.pad_settings_list_item, parent, false);

            final Item viewHolder = new Item(itemView);
            // The listener is attached once when the holder is created, and the row position is
            // looked up at click time. A recycled holder therefore always edits the entry it
            // currently shows.
            viewHolder.setListener(new Item.OnButtonClickListener() {
                @Override
                public void onLowLevelButtonClick() {
                    int position = viewHolder.getAdapterPosition();
                    // NO_POSITION means the holder is not tied to a row (for example, during a
                    // pending layout or removal), so the click is ignored.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    PadSettings padSettings = mPadSettingsList.get(position);
                    // Matches the WETNESS_LEVEL_LOW case in onBindViewHolder.
                    padSettings.setWetnessLevel(PadSettings.WETNESS_LEVEL_LOW);
                    notifyLevelButtonClicked(padSettings);
                }

                @Override
                public void onMediumLevelButtonClick() {
                    int position = viewHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    PadSettings padSettings = mPadSettingsList.get(position);
                    padSettings.setWetnessLevel(PadSettings.WETNESS_LEVEL_MEDIUM);
                    notifyLevelButtonClicked(padSettings);
                }

                @Override
                public void onHighLevelButtonClick() {
                    int position = viewHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    PadSettings padSettings = mPadSettingsList.get(position);
                    padSettings.setWetnessLevel(PadSettings.WETNESS_LEVEL_HIGH);
                    notifyLevelButtonClicked(padSettings);
                }
            });
            return viewHolder;
        } else {

            View itemView = LayoutInflater.from(mContext).inflate(R.layout.pad_settings_footer_item, parent, false);

            ItemFooter itemFooter = new ItemFooter(itemView);
            itemFooter.setListener(new ItemFooter.OnButtonClickListener() {
                @Override
                public void onResetButtonClick() {
                    notifyRestoreButtonClicked();
                }
            });
            return itemFooter;
        }
    }

    /**
     * Appends before the footer, then rebinds everything so the footer state reflects the new
     * entry.
     */
    public void add(PadSettings padSettings) {
        mPadSettingsList.add(padSettings);
        notifyDataSetChanged();
    }

    /**
     * Sets every entry to the high level and rebinds all rows, which also recomputes whether the
     * footer button is enabled.
     */
    public void reset() {
        for (PadSettings padSettings : mPadSettingsList) {
            padSettings.setWetnessLevel(PadSettings.WETNESS_LEVEL_HIGH);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            PadSettings padSettings = mPadSettingsList.get(position);

            Item item = (Item) holder;
            item.setPadIcon(padSettings.getPadIcon());
            item.setPadDescription(padSettings.getPadDescription());

            int currentWetnessLevel = padSettings.getWetnessLevel();

            // A level other than these three constants leaves the button styling from the holder's
            // previous bind in place.
            switch (currentWetnessLevel) {
                case PadSettings.WETNESS_LEVEL_LOW:
                    item.setLowLevelButton();
                    break;
                case PadSettings.WETNESS_LEVEL_MEDIUM:
                    item.setMediumLevelButton();
                    break;
                case PadSettings.WETNESS_LEVEL_HIGH:
                    item.setHighLevelButton();
                    break;
            }
        } else {
            ItemFooter itemFooter = (ItemFooter) holder;
            // Re-evaluated on each footer bind, so the footer button follows the latest levels
            // after any full rebind.
            itemFooter.setEnabled(isEnabled());
        }
    }

    /**
     * Returns true at the first entry not at its default level. An empty list, or one where all
     * entries are at default, gives false.
     */
    private boolean isEnabled() {
        for (PadSettings padSettings : mPadSettingsList) {
            // If at least one of the settings isn't at default then the list
            // is considered enabled.
            if (!padSettings.isDefaultWetnessLevel()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int getItemCount() {
        // With three entries the count is 4: positions 0–2 are settings rows and position 3 is the
        // footer. An empty list still shows the footer alone.
        return (mPadSettingsList == null) ? 0 : mPadSettingsList.size() + 1; // Plus one because of the footer.
    }

    @Override
    public int getItemViewType(int position) {
        // For a list of size 3, position 3 gives TYPE_FOOTER and positions 0–2 give TYPE_ITEM.
        return (position >= mPadSettingsList.size()) ? TYPE_FOOTER : TYPE_ITEM;
    }

    public interface PadSettingsListener {

        void onLevelButtonClicked(PadSettings padSettings);
        void onRestoreButtonClicked();
    }

    /**
     * The three level buttons act as one segmented control: the chosen button gets a white drop on
     * a blue background, and the other two get outline drops on white backgrounds.
     */
    private static class Item extends RecyclerView.ViewHolder {

        private final TextView padDescription;
        private final ImageView padIcon;

        private final ImageButton lowLevelButton;
        private final ImageButton mediumLevelButton;
        private final ImageButton highLevelButton;

        private final Resources resources;

        private OnButtonClickListener listener;

        public interface OnButtonClickListener {

            void onLowLevelButtonClick();
            void onMediumLevelButtonClick();
            void onHighLevelButtonClick();
        }

        private void notifyLowLevelButtonClick() {
            if (listener != null) {
                listener.onLowLevelButtonClick();
            }
        }

        private void notifyMediumLevelButtonClick() {
            if (listener != null) {
                listener.onMediumLevelButtonClick();
            }
        }

        private void notifyHighLevelButtonClick() {
            if (listener != null) {
                listener.onHighLevelButtonClick();
            }
        }

        public Item(View itemView) {
            super(itemView);

            padDescription = (TextView) itemView.findViewById(R.id.cleaningPresetsHeaderText);
            padIcon = (ImageView) itemView.findViewById(R.id.padTypeIcon);
            lowLevelButton = (ImageButton) itemView.findViewById(R.id.padButton1);
            mediumLevelButton = (ImageButton) itemView.findViewById(R.id.padButton2);
            highLevelButton = (ImageButton) itemView.findViewById(R.id.padButton3);

            // Cached so icon and button drawables can be looked up without going back to the item
            // view.
            resources = itemView.getResources();

            // Each button restyles its own row before notifying, so the choice shows even before
            // the adapter's full rebind.
            lowLevelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setLowLevelButton();
                    notifyLowLevelButtonClick();
                }
            });

            mediumLevelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMediumLevelButton();
                    notifyMediumLevelButtonClick();
                }
            });

            highLevelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setHighLevelButton();
                    notifyHighLevelButtonClick();
                }
            });
        }

        public void setListener(OnButtonClickListener buttonListener) {
            listener = buttonListener;
        }

        public void setPadDescription(String padType) {
            padDescription.setText(padType);
        }

        public void setPadIcon(int padIconRes) {
            padIcon.setImageDrawable(resources.getDrawable(padIconRes));
        }

        /**
         * Each of the three level setters writes all three buttons, so no style from an earlier
         * choice or a recycled row survives.
         */
        public void setLowLevelButton() {
            updateButton(lowLevelButton, R.drawable.drop_small_white, R.drawable.button_left_rounded_blue);
            updateButton(mediumLevelButton, R.drawable.drop_medium_outline, R.drawable.button_middle_white);
            updateButton(highLevelButton, R.drawable.drop_large_outline, R.drawable.button_right_rounded_white);
        }

        public void setMediumLevelButton() {
            updateButton(lowLevelButton, R.drawable.drop_small_outline, R.drawable.button_left_rounded_white);
            updateButton(mediumLevelButton, R.drawable.drop_medium_white, R.drawable.button_middle_blue);
            updateButton(highLevelButton, R.drawable.drop_large_outline, R.drawable.button_right_rounded_white);
        }

        public void setHighLevelButton() {
            updateButton(lowLevelButton, R.drawable.drop_small_outline, R.drawable.button_left_rounded_white);
            updateButton(mediumLevelButton, R.drawable.drop_medium_outline, R.drawable.button_middle_white);
            updateButton(highLevelButton, R.drawable.drop_large_white, R.drawable.button_right_rounded_blue);
        }

        /**
         * Both the drop icon and the rounded background are replaced together, keeping the icon
         * and background of each button consistent.
         */
        private void updateButton(ImageButton button, int imageRes, int bgRes) {
            button.setImageDrawable(resources.getDrawable(imageRes));
            button.setBackground(resources.getDrawable(bgRes));
        }
    }

    private static class ItemFooter extends RecyclerView.ViewHolder {

        private final Button resetButton;

        private OnButtonClickListener listener;

        public interface OnButtonClickListener {

            void onResetButtonClick();
        }

        private void notifyResetButtonClick() {
            if (listener != null) {
                listener.onResetButtonClick();
            }
        }

        public ItemFooter(View itemView) {
            super(itemView);

            resetButton = (Button) itemView.findViewById(R.id.resetButton);
            resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyResetButtonClick();
                }
            });
        }

        public void setListener(OnButtonClickListener buttonListener) {
            listener = buttonListener;
        }

        /**
         * A disabled reset button does not receive clicks, so the restore notification cannot fire
         * while every entry is at default.
         */
        public void setEnabled(boolean state) {
            resetButton.setEnabled(state);
        }
    }
}
