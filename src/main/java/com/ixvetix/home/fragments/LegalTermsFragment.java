/*
 * Shows three legal document rows, each with a loading spinner until the terms info arrives, and
 * reports acceptance to the listener. init labels the rows and, when any network is connected,
 * asks the customer care client for terms for the device language, the stored country, this
 * product and the legal track. Without a network it shows an offline alert, and the rows keep
 * their spinners. Once the terms info is stored, each row opens its URL in WebViewActivity, or an
 * unavailable-content dialog when the terms or that URL are missing.
 */
package com.ixvetix.home.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.core.platform.application.AppUtils;
import com.ixvetix.core.platform.locale.LocaleUtils;
import com.ixvetix.home.IRobotApplication;
import com.ixvetix.home.R;
import com.ixvetix.home.WebViewActivity;
import com.ixvetix.home.model.rest.TermsInfo;
import com.ixvetix.home.rest.CustomerCareRestClient;
import com.ixvetix.home.util.IRUtils;
import com.ixvetix.home.util.IRobotPrefs_;

import java.util.Locale;

/**
 * The legal terms to accept: links to the terms and conditions, the end user licence agreement
 * and the privacy policy, as the server gives them, and the button that accepts them.
 */
public class LegalTermsFragment extends BaseSupportFragment {

    /**
     * The product the terms are asked for, as the terms manager asks for them.
     */
    static final String TERMS_SKU = "R980020";

    IRobotPrefs_ appPrefs;
    IRobotApplication app;

    ButtonComponent acceptButton;
    View termsConditions;
    View eula;
    View privacyPolicy;

    private LegalTermsListener mListener;
    private TermsInfo mTermsInfo;

    public interface LegalTermsListener {
        void onLegalTermsAgreed(boolean isAccepted, TermsInfo terms);
    }

    @Override
    protected boolean getRequiresAssetContent() {
        return false;
    }

    public void setLegalTermsListener(LegalTermsListener listener) {
        mListener = listener;
    }

    void init() {
        setRow(termsConditions, R.string.legal_terms_conditions);
        setRow(eula, R.string.legal_terms_eula);
        setRow(privacyPolicy, R.string.privacy);
        acceptButton.setText(R.string.legal_terms_accept);
        if (IRUtils.isDeviceConnectedToAnyNetwork()) {
            getTermsInfo();
        } else {
            offlineAlertDialog();
        }
    }

    /**
     * The spinner shown here is hidden only by showLink, after the terms request has returned.
     */
    private void setRow(View row, int titleRes) {
        ((SelectableRowComponent) row.findViewById(R.id.legalTermText)).setHeadingText(getString(titleRes));
        row.findViewById(R.id.legalTermLoading).setVisibility(View.VISIBLE);
    }

    /**
     * The result is stored before the rows are updated, so the accept button later passes this
     * same terms object. A null result leaves every row pointing at the unavailable dialog.
     */
    public void getTermsInfo() {
        CustomerCareRestClient client = IRUtils.getUpdatedCustomerCareRestClient(requireContext());
        mTermsInfo = client.getTermsInfo(LocaleUtils.getLanguageTag(Locale.getDefault()),
                LocaleUtils.getStoredCountry(requireContext()), TERMS_SKU, AppUtils.getLegalTrack(requireContext()));
        updateTermsUI();
    }

    void updateTermsUI() {
        // The request can return after the view is gone; the rows are then left untouched.
        if (getView() == null) {
            return;
        }
        showLink(termsConditions, mTermsInfo == null ? null : mTermsInfo.tosUrl, R.string.legal_terms_conditions);
        showLink(eula, mTermsInfo == null ? null : mTermsInfo.eulaUrl, R.string.legal_terms_eula);
        showLink(privacyPolicy, mTermsInfo == null ? null : mTermsInfo.privacyUrl, R.string.privacy);
    }

    /**
     * The url is captured when the click listener is set, so a later change to mTermsInfo does not
     * change what the row opens. An empty url is treated like a missing one.
     */
    private void showLink(View row, String url, int titleRes) {
        ((ProgressBar) row.findViewById(R.id.legalTermLoading)).setVisibility(View.GONE);
        row.findViewById(R.id.legalTermText).setOnClickListener(view -> {
            if (url == null || url.isEmpty()) {
                showReviewTermsErrorDialog(R.string.web_content_unavailable);
            } else {
                startWebViewActivity(url, false, titleRes);
            }
        });
    }

    /**
     * Rows always open their page with isOffline false, and the back button is always shown.
     */
    void startWebViewActivity(String url, boolean isOffline, int resString) {
        Intent intent = new Intent(requireContext(), WebViewActivity.class);
        intent.putExtra(WebViewActivity.INTENT_EXTRA_URL, url);
        intent.putExtra(WebViewActivity.INTENT_EXTRA_HEADER_TITLE, getString(resString));
        intent.putExtra(WebViewActivity.INTENT_EXTRA_IS_OFFLINE_WEB_VIEW, isOffline);
        intent.putExtra(WebViewActivity.INTENT_EXTRA_IS_VISIBLE_BACK_BUTTON, true);
        startActivity(intent);
    }

    void showReviewTermsErrorDialog(int msgResId) {
        new AlertDialog.Builder(requireContext())
                .setMessage(msgResId)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    protected void offlineAlertDialog() {
        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.no_internet_detected_try_again)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /**
     * Acceptance is always reported as true, along with the terms info, which is null when no
     * terms were fetched.
     */
    void acceptButtonClicked() {
        if (mListener != null) {
            mListener.onLegalTermsAgreed(true, mTermsInfo);
        }
    }
}
