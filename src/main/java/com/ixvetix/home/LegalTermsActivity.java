/*
 * Shows the legal terms fragment and turns the user's answer into an activity result, a stored
 * agreement version and, when needed, a consent command to the account service. onCreate attaches
 * the fragment and sets this activity as its listener. checkSharedData may then replay an already
 * stored version through onLegalTermsAgreed, so the screen can close without any input. What
 * follows acceptance depends on startedToUpdateTerms: a first acceptance goes on to LoginActivity,
 * while an update either finishes at once or waits for the account service callback, which is
 * registered only between onStart and onStop.
 */
package com.ixvetix.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixvetix.core.AccountServiceState;
import com.ixvetix.core.AccountUIServiceCommand;
import com.ixvetix.core.AccountUIServiceData;
import com.ixvetix.core.AccountUIServiceDataCallback;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.platform.account.SharedDataManager;
import com.ixvetix.home.accounts.terms.UserTermsManager;
import com.ixvetix.home.coaching.scriptednavigation.login.LoginActivity;
import com.ixvetix.home.fragments.LegalTermsFragment;
import com.ixvetix.home.fragments.LegalTermsFragment_;
import com.ixvetix.home.model.rest.TermsInfo;
import com.ixvetix.home.util.IRobotPrefs_;

import java.util.Iterator;

public class LegalTermsActivity extends BaseFragmentActivity implements LegalTermsFragment.LegalTermsListener {

    private static final String TAG = LegalTermsActivity.class.getSimpleName();


    /**
     * onLegalTermsAgreed reads this to choose between the update path and the login path. It stays
     * false unless the launching intent carries the extra.
     */
    boolean startedToUpdateTerms = false;
    private LegalTermsFragment mLegalTermsFragment;

    IRobotPrefs_ appPrefs;

    IRobotApplication app;

    /**
     * Launching through the builder puts the flag into the intent as an extra, where it is
     * injected before onCreate runs.
     */
    static public void startNewInstance(Context context, boolean startedToUpdateTerms) {
        LegalTermsActivity_.intent(context).startedToUpdateTerms(startedToUpdateTerms).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh start the fragment is added here. After recreation the fragment manager has
        // already restored it, so it is looked up by container instead of a second copy being
        // added.
        if (savedInstanceState == null) {
            initLegalTermsFragment();
        } else {
            mLegalTermsFragment = (LegalTermsFragment) getSupportFragmentManager().findFragmentById(R.id.legalTermsContainer);
        }
        // This is set on both paths, so onLegalTermsAgreed is reached whether the fragment was
        // just added or was restored.
        mLegalTermsFragment.setLegalTermsListener(this);
        // Runs after the listener is set, so a replayed acceptance goes through the same path as a
        // user's tap.
        checkSharedData();
    }

    /**
     * Runs once the content view is set, and leaves the header untouched when asset data is
     * missing.
     */
    void init() {
        if(isAssetDataMissing()) return;
        setHeaderTitle(R.string.terms_and_policies_page_title);
    }

    @Override
    protected boolean getRequiresAssetContent()
    {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because the subscription lasts only while the activity is started, consent results that
        // arrive after onStop are not handled here.
        RegistryService.getInstance().getAccountService().registerUISubscriber(mAccountServiceCallback);
    };

    @Override
    protected void onStop() {
        super.onStop();
        RegistryService.getInstance().getAccountService().unregisterSubscriber(mAccountServiceCallback);
    };

    private final AccountUIServiceDataCallback mAccountServiceCallback = new AccountUIServiceDataCallback() {
        @Override
        public void onAccountUIServiceDataChanged(com.ixvetix.core.AccountUIServiceData Data) {
            Iterator<AccountServiceState> iterator =  Data.getStateChangelist().iterator();
            while (iterator.hasNext()) {
                AccountServiceState state = iterator.next();
                // Every state in the change list is checked in order, and states other than these
                // two are ignored.
                switch (state) {

                    case AccountConsentDateUpdated:
                        LegalTermsActivity.this.finish();
                        break;

                    // On failure the activity stays open so the user can try again.
                    case AccountConsentDateUpdateFailed:
                        showSendConsentErrorDialog();
                        break;
                }
            }
        }
    };

    protected void showSendConsentErrorDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.delete_account_failed_dialog_title)
                .setMessage(R.string.delete_account_failed_dialog_content)
                .setNegativeButton(R.string.ok, null)
                .show();
    }

    private void initLegalTermsFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.legalTermsContainer, mLegalTermsFragment = new LegalTermsFragment_());
        transaction.commit();
        // Runs the add synchronously so the fragment exists before onCreate goes on.
        fragmentManager.executePendingTransactions();
    }

    @Override
    public void onBackPressed() {
        UserTermsManager userTermsManager = UserTermsManager.Companion.getInstance();
        // With implicit acceptance, leaving by back counts as agreeing to version "2.0"; otherwise
        // the caller receives RESULT_CANCELED.
        if (userTermsManager.isAcceptTermsImplicit()) {
            userTermsManager.setUserAgreementAccepted(new TermsInfo("2.0"));
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        super.onBackPressed();
    }

    protected void sendConsentFlag() {
        RegistryService.getInstance().getAccountService().sendCommand(AccountUIServiceCommand.ConsentLegalTerms, null);
    }

    @Override
    public void onLegalTermsAgreed(boolean isAccepted, TermsInfo terms) {
        // The result is set first, so every path below, including the early return, ends with it.
        setResult(isAccepted ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        if (!isAccepted) {
            return;
        }
        // Stores the version, or null when no terms were passed; checkSharedData reads this value
        // back.
        SharedDataManager.getInstance().setAcceptedAgreementVersion(terms != null ? terms.version : null);
        if (terms != null) {
            UserTermsManager userTermsManager = UserTermsManager.Companion.getInstance();
            // Skipped when terms is null, so the terms manager only records acceptances that have
            // a version.
            userTermsManager.setUserTermsAcceptanceStateNeedsSync();
            userTermsManager.setUserAgreementAccepted(terms);
        }
        if (startedToUpdateTerms) {
            // A logged-in user with terms present sends the consent command, and the activity
            // stays open until AccountConsentDateUpdated arrives. A logged-out user, or null
            // terms, finishes at once.
            if (RegistryService.getInstance().getAccountService().isLoggedIn() && terms != null) {
                sendConsentFlag();
            } else {
                finish();
            }
        } else {
            // Outside the update flow, acceptance leads straight to login.
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    private void checkSharedData() {
        String sharedAcceptedVersion = SharedDataManager.getInstance().getAcceptedAgreementVersion();
        // Null and empty values both count as nothing stored. A stored "2.0", for example, becomes
        // TermsInfo("2.0") and is handled as an accept.
        if (sharedAcceptedVersion != null && !sharedAcceptedVersion.isEmpty()) {
            TermsInfo terms = new TermsInfo(sharedAcceptedVersion);
            onLegalTermsAgreed(true, terms);
        }
    }
}
