// Stand-in for the native core's side of sign-in (part of core_jni, see CoreJni). When the app hands
// PlatformManager its account handler (CoreSetup: GigyaHandler), the core gives the handler its
// session delegate and, once the app has started, has it initialize the account provider. What the
// handler reports sets what AccountService answers, and the core tells the subscribers on the main
// thread: after a login, AccountService's get LoggedIn and a finished robot sync and
// ApplicationUIService's get assets ready; after a logout, LoggedOut; when the provider starts
// without a session, the account's own state (LoggedIn where the run's core data logs it in).
// The app's Logout command logs the handler out, and its ConsentLegalTerms command has the handler
// update the consent date: what the handler reports (updated or failed) reaches the subscribers;
// where the run's data ties the command to an outcome, the data answers instead. The
// state change list of a report is told and then left to the run's data again. Account info that the
// handler signs in with or refreshes (its profile's names and email; what the profile leaves empty,
// the run's data for the account) is the account's, and the subscribers are told.
// No other product logic.
package com.ixvetix.corejni;

import android.os.Handler;
import android.os.Looper;

import com.ixvetix.core.AccountError;
import com.ixvetix.core.AccountFlagType;
import com.ixvetix.core.AccountHandler;
import com.ixvetix.core.AccountInfo;
import com.ixvetix.core.AccountLoginState;
import com.ixvetix.core.AccountService;
import com.ixvetix.core.AccountServiceState;
import com.ixvetix.core.AccountSessionDelegate;
import com.ixvetix.core.AccountUIServiceCommand;
import com.ixvetix.core.AccountUIServiceData;
import com.ixvetix.core.AccountUIServiceDataCallback;
import com.ixvetix.core.ApplicationUIService;
import com.ixvetix.core.ApplicationUIServiceData;
import com.ixvetix.core.ApplicationUIServiceDataCallback;
import com.ixvetix.core.ApplicationUIServiceState;
import com.ixvetix.core.FeatureType;
import com.ixvetix.core.PlatformManager;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.RobotAccountSyncStatus;

import java.util.ArrayList;
import java.util.Arrays;

final class AccountSession extends AccountSessionDelegate {
    // The native core reads the provider's key and domain from its own configuration, which is not
    // in this tree; the stand-in's sign-in service needs neither, so these only name the stand-in.
    static final String API_KEY = "core-stand-in";
    static final String API_DOMAIN = "localhost";

    private static final AccountSession SESSION = new AccountSession();
    private volatile AccountHandler handler;

    /** Takes a call on a native object that is the account session's; true when nothing else is to be done with it. */
    static boolean handle(Object self, String name, Object[] args) {
        if (self instanceof PlatformManager && name.equals("setAccountHandler") && args[0] instanceof AccountHandler) {
            SESSION.attach((AccountHandler) args[0]);
        } else if (self instanceof AccountService && name.equals("sendCommand") && CoreData.member(CoreData.current(), "AccountService.", name, args) != CoreData.MISSING) {
            return false;
        } else if (self instanceof AccountService && name.equals("sendCommand") && args[0] == AccountUIServiceCommand.Logout
                && SESSION.handler != null) {
            SESSION.handler.logout();
            return true;
        } else if (self instanceof AccountService && name.equals("sendCommand") && args[0] == AccountUIServiceCommand.ConsentLegalTerms
                && SESSION.handler != null) {
            SESSION.handler.updateLegalTermsConsentDate();
            return true;
        }
        return false;
    }

    private void attach(AccountHandler accountHandler) {
        handler = accountHandler;
        accountHandler.setAccountSessionDelegate(this);
        new Handler(Looper.getMainLooper()).post(() -> accountHandler.initializeAccountProvider(API_KEY, API_DOMAIN));
    }

    private static NativeObject account() {
        return CoreJni.nativeOf(RegistryService.getInstance().getAccountService());
    }

    @Override
    public void onAccountProviderInitialized() {
        NativeObject account = account();
        account.set("accountProviderShouldBeInitialized", false);
        account.set("accountProviderInitialized", true);
        if (handler.isAccountProviderSessionValid()) {
            handler.querySessionState();
        } else {
            tellLoginState(RegistryService.getInstance().getAccountService().isLoggedIn() ? AccountLoginState.LoggedIn : AccountLoginState.LoggedOut);
        }
    }

    @Override
    public void onLogin(AccountInfo accountInfo, boolean flag) {
        NativeObject account = account();
        account.set("accountInfo", withProfile(accountInfo));
        account.set("accountProviderSessionValid", true);
        account.set("loggedIn", true);
        tellLoginState(AccountLoginState.LoggedIn);
        new Handler(Looper.getMainLooper()).post(() -> {
            ApplicationUIService service = RegistryService.getInstance().getApplicationUIService();
            ApplicationUIServiceData data = service.getServiceData();
            CoreJni.nativeOf(data).set("areAssetsReady", true);
            CoreJni.nativeOf(data).set("stateChangelist", new ArrayList<>(Arrays.asList(ApplicationUIServiceState.UpdateAssetsReadyStatus)));
            for (Object subscriber : CoreJni.nativeOf(service).listeners) {
                if (subscriber instanceof ApplicationUIServiceDataCallback) {
                    ((ApplicationUIServiceDataCallback) subscriber).onApplicationUIServiceDataChanged(data);
                }
            }
            CoreJni.nativeOf(data).unset("stateChangelist");
        });
    }

    @Override
    public void onLogout() {
        NativeObject account = account();
        account.set("accountProviderSessionValid", false);
        account.set("loggedIn", false);
        tellLoginState(AccountLoginState.LoggedOut);
    }

    /** AccountService's subscribers get the login state (with a finished robot sync after a login). */
    private static void tellLoginState(AccountLoginState state) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NativeObject values = CoreJni.nativeOf(RegistryService.getInstance().getAccountService().getServiceData());
            ArrayList<AccountServiceState> changes = new ArrayList<>(Arrays.asList(AccountServiceState.LoginState));
            values.set("loginState", state);
            if (state == AccountLoginState.LoggedIn) {
                values.set("currentRobotAccountSyncStatus", RobotAccountSyncStatus.Succeeded);
                changes.add(AccountServiceState.RobotAccountSyncStatusChanged);
            }
            tell(changes);
        });
    }

    /** AccountService's subscribers get these state changes. */
    private static void tell(ArrayList<AccountServiceState> changes) {
        AccountService service = RegistryService.getInstance().getAccountService();
        AccountUIServiceData data = service.getServiceData();
        NativeObject values = CoreJni.nativeOf(data);
        values.set("stateChangelist", changes);
        for (Object subscriber : CoreJni.nativeOf(service).listeners) {
            if (subscriber instanceof AccountUIServiceDataCallback) {
                ((AccountUIServiceDataCallback) subscriber).onAccountUIServiceDataChanged(data);
            }
        }
        values.unset("stateChangelist");
    }

    @Override
    public void onAccountConsentDateUpdateFailed() {
        new Handler(Looper.getMainLooper()).post(() -> tell(new ArrayList<>(Arrays.asList(AccountServiceState.AccountConsentDateUpdateFailed))));
    }

    @Override
    public void onAccountConsentDateUpdated() {
        new Handler(Looper.getMainLooper()).post(() -> tell(new ArrayList<>(Arrays.asList(AccountServiceState.AccountConsentDateUpdated))));
    }

    // What the core does with the handler's other reports is not part of sign-in.

    @Override
    public Object onAccountConsentDateReceived(Object value) {
        return null;
    }

    @Override
    public void onAccountCountryUpdated(String value) {
    }

    @Override
    public void onAccountFeatureStatusUpdateFailed(FeatureType featureType) {
    }

    @Override
    public void onAccountFeatureStatusUpdated(FeatureType featureType, long number) {
    }

    @Override
    public void onAccountFlagValueUpdateFailed(AccountFlagType accountFlagType) {
    }

    @Override
    public void onAccountFlagValueUpdated(AccountFlagType accountFlagType, boolean flag) {
    }

    /** The account info that the handler made from the provider's answer reads its profile's names and email;
     *  what the profile leaves empty, the run's data for the account (AccountService.getAccountInfo). */
    private static AccountInfo withProfile(AccountInfo accountInfo) {
        NativeObject info = CoreJni.nativeOf(accountInfo);
        org.json.JSONObject json = info == null ? null : CoreData.objectOf(info.source);
        org.json.JSONObject profile = json == null ? null : json.optJSONObject("profile");
        if (profile != null) info.data = () -> {
            Object account = CoreData.member(CoreData.current(), "AccountService.", "getAccountInfo", new Object[0]);
            org.json.JSONObject merged = new org.json.JSONObject();
            for (org.json.JSONObject from : new org.json.JSONObject[] {account instanceof org.json.JSONObject ? (org.json.JSONObject) account : merged, profile}) {
                for (java.util.Iterator<String> keys = from.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    try {
                        if (!from.optString(key).isEmpty()) merged.put(key, from.get(key));
                    } catch (org.json.JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            return merged;
        };
        return accountInfo;
    }

    /** The handler's refreshed account (its profile's names and email) is the account's info; subscribers are told. */
    @Override
    public void onAccountInfoRefreshed(AccountInfo accountInfo) {
        account().set("accountInfo", withProfile(accountInfo));
        new Handler(Looper.getMainLooper()).post(() -> {
            AccountService service = RegistryService.getInstance().getAccountService();
            for (Object subscriber : CoreJni.nativeOf(service).listeners) {
                if (subscriber instanceof AccountUIServiceDataCallback) {
                    ((AccountUIServiceDataCallback) subscriber).onAccountUIServiceDataChanged(service.getServiceData());
                }
            }
        });
    }

    @Override
    public void onAccountLocaleUpdated(String value) {
    }

    @Override
    public void onAccountMarketOptInUpdated(boolean flag) {
    }

    @Override
    public void onCodeVerified(Object value) {
    }

    @Override
    public void onEmailVerificationCodeSent(String text, String text2) {
    }

    @Override
    public void onFailure(AccountError accountError) {
    }

    @Override
    public void onSessionInvalid() {
    }
}
