/*
 * Fills the about screen from init: the header title, the version row, the language row, the
 * rights line with the current year, then the social section. Tapping the language row opens the
 * language picker. Each addImageView call appends one tappable icon and shows the follow section.
 */
package com.ixvetix.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.core.platform.application.AppUtils;

import java.util.Calendar;

/**
 * About the app: its version, the app language (opens the language picker), the rights notice and
 * the social links that getSocialInfo finds (none known here, so the follow section hides).
 */
public class AboutAppTableViewActivity extends BaseFragmentActivity {

    String robotSku;

    LinearLayout iconsWrapper;
    ViewGroup followContainer;
    CustomTextView iAllRightsReserved;
    SelectableRowComponent versionContainer;
    SelectableRowComponent languagePickerRow;

    /**
     * Overrides the getter of the base requiresAssetContent property, so the base skips its
     * missing-asset-data check and this screen opens even with no asset loaded.
     */
    @Override
    protected boolean getRequiresAssetContent() {
        return false;
    }

    void init() {
        setHeaderTitle(R.string.about_this_app);
        versionContainer.setHeadingText(getString(R.string.app_version_alt, AppUtils.getAppVersion(this)));
        languagePickerRow.setHeadingText(R.string.app_language);
        // The year is read from the device clock, in its default time zone, each time init runs.
        iAllRightsReserved.setText(getString(R.string.all_rights_reserved, Calendar.getInstance().get(Calendar.YEAR)));
        getSocialInfo();
    }

    void languagePickerRow() {
        LanguagePickerActivity_.intent(this).clearStackAfterSettingLanguage(true).start();
    }

    public void getSocialInfo() {
        hideSocial();
    }

    void hideSocial() {
        followContainer.setVisibility(View.GONE);
    }

    public void addImageView(Bitmap bmp, String name, String link) {
        ImageView icon = new ImageView(this);
        icon.setImageBitmap(bmp);
        icon.setContentDescription(name);
        // Each icon opens its own link with an ACTION_VIEW intent; the link is parsed only when
        // the icon is tapped.
        icon.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))));
        iconsWrapper.addView(icon);
        followContainer.setVisibility(View.VISIBLE);
    }
}
