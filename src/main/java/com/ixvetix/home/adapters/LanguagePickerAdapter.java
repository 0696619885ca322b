/*
 * Shows a list of locales as single-line selectable rows and marks the chosen one with a check
 * image at the row's end. The choice starts as the locale that LocaleUtils reads from stored
 * settings when the adapter is built. A tap replaces the choice, redraws the old and new rows, and
 * passes the new locale to the listener. The selection lives only in this adapter, so callers that
 * need it must listen or ask for its position.
 */
package com.ixvetix.home.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.core.platform.locale.LocaleUtils;
import com.ixvetix.home.R;
import com.ixvetix.home.util.IRUtils;

import java.util.List;
import java.util.Locale;

public class LanguagePickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callback fired after each row tap, with the locale that has just become the selection.
     */
    public interface OnLanguageClickListener {
        void onLanguageSelected(Locale language);
    }

    private final static String LOG_TAG = "LanguagePickerAdapter";

    private final List<Locale> mItems;
    private final Context mContext;
    private final OnLanguageClickListener mListener;
    /**
     * Current choice, compared with equals against each bound row; only this one row shows the
     * check image.
     */
    private Locale mSelectedLanguage;


    /**
     * Uses the context as the listener when it implements OnLanguageClickListener; otherwise taps
     * only update the rows and nobody is notified.
     */
    public LanguagePickerAdapter(Context context, List<Locale> languages) {
        this(context, languages, (context instanceof OnLanguageClickListener) ? ((OnLanguageClickListener) context) : null);
    }

    public LanguagePickerAdapter(Context context, List<Locale> languages, OnLanguageClickListener listener) {
        mContext = context;
        mItems = languages;
        mListener = listener;

        // Seeds the selection from storage, so the stored language is already checked on the first
        // bind.
        this.mSelectedLanguage = LocaleUtils.getLocaleFromStoredLanguageTag(mContext);
        Log.w(LOG_TAG, "[LanguagePickerAdapter] set up language by default %s", mSelectedLanguage);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final SelectableRowComponent languageItem = new SelectableRowComponent(mContext, null, R.style.SelectableRowStyle_OneLine);
        final LanguageItem item = new LanguageItem(languageItem);
        // One click handler per row view; it looks up the row's current adapter position on each
        // tap, so it still works after the holder is recycled to another row.
        item.languageItem.setOnClickListener(v -> {
            int position = item.getAdapterPosition();
            // A holder that is being removed or is not yet laid out has no position, so the tap is
            // ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The old index must be read before mSelectedLanguage is overwritten, or the old row
            // could not be found and redrawn without its check.
            int previousItem = getLanguages().indexOf(mSelectedLanguage);
            mSelectedLanguage = getLanguages().get(position);
            Log.w(LOG_TAG, "[onCreateViewHolder] click on language: %s by position %s", mSelectedLanguage, position);
            // Redrawing both rows moves the check mark. For example, a tap on row 3 while row 1 is
            // selected rebinds rows 1 and 3.
            notifyItemChanged(previousItem);
            notifyItemChanged(position);
            notifyLanguageSelected(mSelectedLanguage);
        });

        return item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Locale language = getLanguages().get(position);
        ((LanguageItem) holder).setCheckedLanguage(language, mSelectedLanguage);
    }

    @Override
    public int getItemCount() {
        // An absent list counts as zero rows.
        return mItems == null ? 0 : getLanguages().size();
    }

    /**
     * Index of the selected locale in the list, for scrolling to it. It returns 0 when the
     * selection is not in the list, the same as when it is the first entry.
     */
    public int getLangugeCountryPosition() {
        int position = 0;
        Locale currentLocale;
        for (int i = 0; i < getLanguages().size(); i++) {
            currentLocale = getLanguages().get(i);
            if (currentLocale.equals(mSelectedLanguage)) {
                position = i;
                break;
            }
        }
        return position;
    }

    private List<Locale> getLanguages() {
        return mItems;
    }

    private void notifyLanguageSelected(Locale selectedLanguage) {
        if (mListener != null) {
            mListener.onLanguageSelected(selectedLanguage);
        }
    }

    private class LanguageItem extends RecyclerView.ViewHolder {
        private final SelectableRowComponent languageItem;

        public LanguageItem(SelectableRowComponent languageItem) {
            super(languageItem);
            this.languageItem = languageItem;
        }

        void setCheckedLanguage(Locale language, Locale selectedLanguage) {
            String languageDisplayName = IRUtils.getLanguageDisplayName(language, true, mContext);
            // The check is decided by equals, so a Locale with the same language and country as
            // the selection counts as selected, whichever object it is.
            boolean checked = selectedLanguage.equals(language);

            languageItem.setHeadingText(languageDisplayName);
            // Passing null removes the end image, which clears a check left on a recycled row.
            languageItem.setEndImage(checked ? ContextCompat.getDrawable(mContext, R.drawable.ic_check) : null);
            Log.w(LOG_TAG, "[setCheckedText] language: %s, selected %s", languageDisplayName, checked);
        }
    }
}
