/*
 * Shows the setup activation step. Once its views are bound, it sets the activity header from the
 * headerTitleResourceId argument, logs that title, and fills progress_status with help text in
 * which two icon glyphs are drawn in the icon font at twice the text size. Arguments and views are
 * filled in by SetupActivateFragment_, which calls init() after binding.
 */
package com.ixvetix.home.fragments;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.ui.view.CustomTypefaceSpan;
import com.ixvetix.core.platform.base.IRobotBaseLegacyFragment;
import com.ixvetix.home.BaseFragmentActivity;
import com.ixvetix.home.R;
import com.ixvetix.home.util.IRUtils;

import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_setup_activate)
public class SetupActivateFragment extends IRobotBaseLegacyFragment {

    @ViewById(R.id.progress_status)
    TextView progress_status;
    @ViewById( R.id.softApIcon)
    TextView softApIcon;

    @FragmentArg("robotName")
    String robotName;
    @FragmentArg("headerTitleResourceId")
    int headerTitleResourceId;

    @AfterViews
    void init() {

        // Returns before touching the activity or any view when the base class reports missing
        // asset data.
        if(isAssetDataMissing()) {
            return;
        }

        ((BaseFragmentActivity)getActivity()).setHeaderTitle(headerTitleResourceId);

        Log.i("[Provisioning]", String.format(Locale.US, getString(headerTitleResourceId)));

        // The added spaces keep a gap on both sides of each of the two icons.
        String homeString = getString(R.string.setup_broadcast_help_1) + " ";
        String middleString = " " + getString(R.string.setup_broadcast_help_2) + " ";
        String endString = " " + getString(R.string.setup_broadcast_help_3);

        String homeIcon = getString(R.string.icon_home_solid_no_circle);
        String spotIcon = getString(R.string.icon_spot_clean_no_circle);

        // These lengths fix the span ranges: with lengths a, h, m, s the home icon covers [a, a+h)
        // and the spot icon covers [a+h+m, a+h+m+s), e.g. a=6, h=1, m=5, s=1 gives 6..7 and
        // 12..13.
        int homeStringLength = homeString.length();
        int middleStringLength = middleString.length();
        int homeIconLength = homeIcon.length();
        int spotIconLength = spotIcon.length();

        Typeface iconFont = IRUtils.getIconFont(getActivity());

        SpannableStringBuilder styledText = new SpannableStringBuilder();
        styledText.append(homeString);
        styledText.append(homeIcon);
        // Exclusive-exclusive spans do not expand over text inserted at their edges; the typeface
        // and size spans share the same range.
        styledText.setSpan(new CustomTypefaceSpan("", iconFont), homeStringLength, homeStringLength + homeIconLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new RelativeSizeSpan(2f), homeStringLength, homeStringLength + homeIconLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.append(middleString);
        styledText.append(spotIcon);
        styledText.setSpan(new CustomTypefaceSpan("", iconFont), homeStringLength + homeIconLength + middleStringLength, homeStringLength + homeIconLength + middleStringLength + spotIconLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new RelativeSizeSpan(2f), homeStringLength + homeIconLength + middleStringLength, homeStringLength + homeIconLength + middleStringLength + spotIconLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.append(endString);
        progress_status.setText(styledText);
        // Applies the icon font to the whole of softApIcon's text.
        softApIcon.setTypeface(IRUtils.getIconFont(getActivity()));
    }
}
