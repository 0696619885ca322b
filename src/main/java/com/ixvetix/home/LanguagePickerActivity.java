/*
 * Reuses the country picker layout with its search field hidden. The list starts with the
 * automatic language, followed by one entry for each distinct language code among the asset
 * locales, with any region dropped. A pick passes the locale and the clearStack extra to
 * IRobotApplication.setAppLanguage, then finishes with RESULT_OK and no data.
 */
package com.ixvetix.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvetix.core.platform.locale.LocaleConstants;
import com.ixvetix.home.adapters.LanguagePickerAdapter;
import com.ixvetix.home.databinding.ActivityCountryPickerTableViewBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * Lists "automatic" and the languages that the app's resources come in; the picked one becomes
 * the app language, and with clearStackAfterSettingLanguage the app starts over at its home
 * screen in that language.
 */
@EActivity
public class LanguagePickerActivity extends BaseFragmentActivity implements LanguagePickerAdapter.OnLanguageClickListener {

    /**
     * false when the extra is absent.
     */
    @Extra
    boolean clearStackAfterSettingLanguage;

    @Override
    protected boolean getRequiresAssetContent() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCountryPickerTableViewBinding binding = ActivityCountryPickerTableViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        List<Locale> languages = new ArrayList<>();
        languages.add(LocaleConstants.AUTOMATIC_LANGUAGE_LOCALE);
        for (String tag : getAssets().getLocales()) {
            // Only the language part is kept, so "en-US" and "en-GB" both become "en" and the
            // contains check adds it once.
            Locale language = new Locale(Locale.forLanguageTag(tag).getLanguage());
            // A tag that gives no language, such as an empty tag, is skipped.
            if (!language.getLanguage().isEmpty() && !languages.contains(language)) {
                languages.add(language);
            }
        }

        LanguagePickerAdapter adapter = new LanguagePickerAdapter(this, languages);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // The adapter's position is used as given, without clamping.
        binding.recyclerView.scrollToPosition(adapter.getLangugeCountryPosition());
        binding.progressView.setVisibility(View.GONE);
        binding.searchInput.setVisibility(View.GONE);
    }

    @Override
    public void onLanguageSelected(Locale language) {
        ((IRobotApplication) getApplication()).setAppLanguage(language, clearStackAfterSettingLanguage);
        // setAppLanguage has already run by this point, so the caller gets RESULT_OK after the
        // language has changed.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
