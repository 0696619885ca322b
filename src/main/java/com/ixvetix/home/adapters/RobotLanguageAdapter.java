/*
 * Lists robot languages together with section titles and footer text, choosing each row's layout
 * and content from the item's type, and passes taps on language rows to a listener. Items are
 * copied into the adapter once at construction; after that only their checked flags change.
 * setSelectedLanguage moves the check mark to the installed language that equals the given one and
 * redraws the list. getSelectedLanguagePosition reads the same checked flags back as a row index.
 */
package com.ixvetix.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.core.RobotLanguage;
import com.ixvetix.home.R;
import com.ixvetix.home.model.IRobotLanguageListItem;
import com.ixvetix.home.model.RobotLanguageListItem;

import java.util.ArrayList;

public class RobotLanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String LOG_TAG = RobotLanguageAdapter.class.getSimpleName();
    private final Context mContext;
    private final OnLanguageClickListener mListener;
    /**
     * Holds references to the caller's items, so setChecked here also changes the objects the
     * caller passed in.
     */
    private final ArrayList<RobotLanguageListItem> mItems = new ArrayList<>();

    private RobotLanguageAdapter(@NonNull Context context, ArrayList<RobotLanguageListItem> items, OnLanguageClickListener listener) {
        mContext = context;
        mItems.addAll(items);
        mListener = listener;
    }

    public RobotLanguageAdapter(@NonNull Context context, @NonNull ArrayList<RobotLanguageListItem> items) {
        // The Context becomes the listener only if it implements OnLanguageClickListener;
        // otherwise language taps are ignored.
        this(context, items, (context instanceof RobotLanguageAdapter.OnLanguageClickListener) ? (RobotLanguageAdapter.OnLanguageClickListener) context : null);
    }

    public interface OnLanguageClickListener {
        void onLanguageSelected(RobotLanguageListItem item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type except TITLE_ROW, FOOTER included, uses roblang_list_item; title rows are
        // inflated again from section_title_layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.roblang_list_item, parent, false);
        if (viewType == IRobotLanguageListItem.TITLE_ROW) {
            view = LayoutInflater.from(mContext).inflate(R.layout.section_title_layout, parent, false);
        }
        final Item item = new Item(view);

        // Section titles and plain text rows are not selectable
        if ((viewType != IRobotLanguageListItem.TITLE_ROW) && (viewType != IRobotLanguageListItem.FOOTER)) {
            item.mItemRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time so a recycled holder reports the item it
                    // currently shows.
                    int position = item.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    notifyLanguageSelected(mItems.get(position));
                }
            });
        }
        return item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RobotLanguageListItem item = mItems.get(position);
        ((Item) holder).fillData(item);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type is the view type, so onCreateViewHolder receives TITLE_ROW, FOOTER
        // and the language types directly.
        return mItems.get(position).getItemType();
    }

    private class Item extends RecyclerView.ViewHolder {
        CustomTextView mTitle;
        SelectableRowComponent mItemRow;

        Item(View itemView) {
            super(itemView);
            // Which of the two views is found depends on the inflated layout. fillData guards
            // mTitle against null but uses mItemRow unchecked.
            mItemRow = itemView.findViewById(R.id.itemRow);
            mTitle = itemView.findViewById(R.id.title);
        }

        void fillData(RobotLanguageListItem item) {
            int type = item.getItemType();
            // Types not listed here leave the row as it was bound before, which can show stale
            // content on a recycled holder.
            switch (type) {
                case IRobotLanguageListItem.TITLE_ROW:
                    if (mTitle != null) {
                        mTitle.setText(item.getText());
                    } else {
                        Log.e(LOG_TAG, "Title text is not initialized!");
                    }
                    break;
                case IRobotLanguageListItem.INSTALLED_LANGUAGE:
                    mItemRow.setHeadingText(item.getText());
                    // The check mark is set or hidden on every bind, because a recycled installed
                    // row may have shown a check for another language.
                    if (item.isChecked()) {
                        mItemRow.setEndImage(ContextCompat.getDrawable(mContext, R.drawable.ic_check));
                        mItemRow.setEndImageVisibility(View.VISIBLE);
                    } else {
                        mItemRow.setEndImageVisibility(View.GONE);
                    }
                    break;
                case IRobotLanguageListItem.DOWNLOADABLE_LANGUAGE:
                // Both downloadable kinds show the same cloud icon. The end image's visibility is
                // not set here.
                case IRobotLanguageListItem.LANGUAGE_PACK_V2_LANGUAGE:
                    mItemRow.setHeadingText(item.getText());
                    mItemRow.setEndImage(ContextCompat.getDrawable(mContext, R.drawable.ic_cloud_download));
                    break;
                case IRobotLanguageListItem.FOOTER:
                    mItemRow.setLongBodyText(item.getText());
                    break;
            }

        }
    }

    private void notifyLanguageSelected(RobotLanguageListItem item) {
        if (mListener != null) {
            mListener.onLanguageSelected(item);
        }
    }

    /**
     * Returns the first checked index, or 0 when none is checked. Row 0 is then returned even if
     * it is a title: for [title, en, fr] with nothing checked the result is 0.
     */
    public int getSelectedLanguagePosition() {
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).isChecked()) {
                return i;
            }
        }
        return 0;
    }

    public void setSelectedLanguage(RobotLanguage selectedLanguage) {
        for (RobotLanguageListItem item : mItems) {
            // Only an INSTALLED_LANGUAGE row whose object is an equal RobotLanguage can be
            // selected. If nothing matches, no flag changes and there is no redraw.
            if ((item.getObject() instanceof RobotLanguage) && (item.getItemType() == IRobotLanguageListItem.INSTALLED_LANGUAGE)
                    && (((RobotLanguage) item.getObject()).equals(selectedLanguage))) {
                // Clearing before setting keeps at most one item checked, provided at most one was
                // checked before, since the reset stops at the first checked item.
                resetSelectedLanguage();
                item.setChecked(true);
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Unchecks only the first checked item it finds, then stops.
     */
    private void resetSelectedLanguage() {
        for (RobotLanguageListItem item : mItems) {
            if (item.isChecked()) {
                item.setChecked(false);
                return;
            }
        }
    }
}
