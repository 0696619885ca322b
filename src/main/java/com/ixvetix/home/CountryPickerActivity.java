/*
 * Pairs every ISO country code with its display name from IRUtils and sorts the list by name. The
 * list goes to CountryPickerAdapter, and each change to the search text is passed to the adapter's
 * filter. A selection finishes with RESULT_OK and the code as the intent's data Uri, so the caller
 * reads the code back with getData; the name is not returned.
 */
package com.ixvetix.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvetix.home.adapters.CountryPickerAdapter;
import com.ixvetix.home.databinding.ActivityCountryPickerTableViewBinding;
import com.ixvetix.home.util.IRUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.EActivity;

/**
 * Lists the countries by name with a search field; the picked country's code comes back as the
 * result's data Uri.
 */
@EActivity
public class CountryPickerActivity extends BaseFragmentActivity implements CountryPickerAdapter.OnCountryClickListener {

    private CountryPickerAdapter mAdapter;

    @Override
    protected boolean getRequiresAssetContent() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCountryPickerTableViewBinding binding = ActivityCountryPickerTableViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        List<Pair<String, String>> countries = new ArrayList<>();
        // getISOCountries gives two-letter codes such as "FR"; each is kept together with its
        // display name so the pair stays intact while sorting.
        for (String code : Locale.getISOCountries()) {
            countries.add(new Pair<>(code, IRUtils.getDisplayCountry(code)));
        }
        // Comparing while ignoring case puts names that differ only in case next to each other
        // instead of splitting them by capital letters.
        countries.sort((a, b) -> a.second.compareToIgnoreCase(b.second));

        mAdapter = new CountryPickerAdapter(this, countries);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(mAdapter);
        // Math.max keeps the position at 0 or above, so an adapter value of -1 scrolls to the top
        // instead of being used.
        binding.recyclerView.scrollToPosition(Math.max(0, mAdapter.getScrollPosition()));
        binding.progressView.setVisibility(View.GONE);
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Called on every keystroke, including when the field is cleared, so the filter
                // always sees the current text.
                mAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onCountrySelected(String selectedCountryCode, String selectedCountryName) {
        // A code such as "FR" is parsed as a Uri with no scheme; getData().toString() gives "FR"
        // back.
        setResult(Activity.RESULT_OK, new Intent().setData(Uri.parse(selectedCountryCode)));
        finish();
    }
}
