/*
 * Shows the signed-in account as a card above a warning that includes a count of affected account
 * owners. Tapping the card asks the host to register robots with this account, and the logout link
 * asks it to log out. The host must supply the callback and the count before the view is created:
 * the count is formatted in onCreateView, and the callback is used on each click. showTryAgain
 * reveals a retry hint that the next card tap hides again.
 */
package com.ixvetix.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.core.AccountInfo;
import com.ixvetix.core.RegistryService;
import com.ixvetix.home.fragments.BaseSupportFragment;
import com.ixvetix.home.util.BitmapUtils;

public class AccountRegistrationFragment extends BaseSupportFragment {
    static final String LOG_TAG = LogUtils.generateLogTagName("AccountRegistrationFragment");
    /**
     * Shown as 0 in the warning if setNumConflictingOwners is not called before onCreateView.
     */
    private int mAccountOwnersAffected = 0;
    private AccountRegistrationCallback mCallbackDelegate;
    private CustomTextView firstNameLetter;
    private SelectableRowComponent accountInfoCard;
    private CustomTextView tryAgainText;

    /**
     * Instance interface to be notified when the user takes action in this fragment
     */
    public interface AccountRegistrationCallback {
        void registerRobotsWithAccount();
        void logout();
    }

    @Override
    protected boolean getRequiresAssetContent() {
        return false;
    }

    public void accountRegistrationCallBack(AccountRegistrationCallback callback) {
        mCallbackDelegate = callback;
    }

    public void setNumConflictingOwners(int accountOwnersAffected) {
        mAccountOwnersAffected = accountOwnersAffected;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_account_registration, container, false);
        firstNameLetter = view.findViewById(R.id.accountFirstLetterView);
        accountInfoCard = view.findViewById(R.id.accountInfoCard);
        accountInfoCard.setOnClickListener(v -> {
            // The delegate is told first, then the retry hint is hidden until the host calls
            // showTryAgain.
            mCallbackDelegate.registerRobotsWithAccount();
            tryAgainText.setVisibility(View.INVISIBLE);
        });

        TextView headerText = view.findViewById(R.id.header_title);
        headerText.setText(R.string.account_registration_header);

        CustomTextView warningText = view.findViewById(R.id.accountRegistrationWarning);
        // The count is formatted into the warning string resource.
        warningText.setText(getString(R.string.account_registration_warning, mAccountOwnersAffected));

        CustomTextView logout = view.findViewById(R.id.logIntoDiffAccount);
        logout.setOnClickListener(v -> mCallbackDelegate.logout());

        tryAgainText = view.findViewById(R.id.tryAgainText);

        initializeAccountCard();

        return view;
    }

    private void initializeAccountCard() {
        // The account info is read with no null or empty checks, so a signed-in account with a
        // non-empty first name is required here.
        AccountInfo accountInfo = RegistryService.getInstance().getAccountService().getAccountInfo();

        firstNameLetter.setText(accountInfo.firstName().substring(0,1));

        accountInfoCard.setHeadingText(accountInfo.firstName() + " "
        + accountInfo.lastName());

        accountInfoCard.setLongBodyText(accountInfo.email());
        // The letter view is drawn into the image right away, without waiting for a layout pass.
        accountInfoCard.setStartImage(BitmapUtils.getDrawableFromDrawingCache(getResources(), firstNameLetter,firstNameLetter));
    }

    public void showTryAgain() {
        tryAgainText.setVisibility(View.VISIBLE);
    }
}
