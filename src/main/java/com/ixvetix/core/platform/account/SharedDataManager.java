/*
 * Keeps a small record of agreement version, country, token, secret, environment name and deeplink
 * as one Gson JSON string in the user data of a single AccountManager account with a fixed type
 * and name, creating that account when it is missing. Every getter loads and decodes the whole
 * record. Every setter loads it, changes one field and writes the whole record back while holding
 * the instance lock, so concurrent setters do not lose each other's fields. initialize must run
 * before getInstance returns an instance. saveEnvironment and restoreEnvironment move the dev
 * environment name between the app's persistence handler and this record.
 */
package com.ixvetix.core.platform.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.google.gson.Gson;
import com.ixvetix.common.logging.Log;
import com.ixvetix.core.AccountService;
import com.ixvetix.core.AccountUIServiceCommand;
import com.ixvetix.core.ApplicationUIService;
import com.ixvetix.core.ApplicationUIServiceCommand;
import com.ixvetix.core.ApplicationUIServiceData;
import com.ixvetix.core.RegistryService;

public class SharedDataManager {

    private static final String LOG_TAG = SharedDataManager.class.getSimpleName();

    /**
     * The type identifies the one account that holds the record. The account name and user-data
     * key are derived from it by appending ".name" and ".data".
     */
    private static final String ACCOUNT_TYPE = "com.ixvetix.home.account";
    private static final String ACCOUNT_NAME = ACCOUNT_TYPE + ".name";
    private static final String AUTH_USERDATA = ACCOUNT_TYPE + ".data";
    private static final String ENVIRONMENT_KEY = "service_discovery_environment_name";

    /**
     * Null until initialize runs, so getInstance returns null before then.
     */
    private static SharedDataManager mInstance;

    private AccountManager mAccountManager;

    /**
     * Gson maps fields by name, so renaming a field changes the stored JSON key, and previously
     * stored values no longer load into it.
     */
    static class SharedData {
        public String agreementAccepted;
        public String token;
        public String secret;
        public String environment;
        public String deeplink;
        public String country;
    }

    /**
     * A second call is ignored and keeps the AccountManager from the first context.
     */
    public static void initialize(Context context) {
        if (mInstance == null)
            mInstance = new SharedDataManager(context);
    }

    private SharedDataManager(Context context) {
        mAccountManager = AccountManager.get(context);
    }

    public static SharedDataManager getInstance() {
        return mInstance;
    }

    public synchronized void clearSharedData() {
        // A fresh record has every field null, and Gson omits null fields by default, so the
        // stored JSON becomes an empty object.
        SharedData sharedData = new SharedData();
        saveSharedData(sharedData);
    }

    /**
     * Getters are not synchronized and return whatever the last completed save stored.
     */
    public String getAcceptedAgreementVersion() {
        SharedData sd = loadSharedData();
        return sd.agreementAccepted;
    }

    public synchronized void setAcceptedAgreementVersion(String agreementVersion) {
        SharedData sd = loadSharedData();
        sd.agreementAccepted = agreementVersion;
        saveSharedData(sd);
    }

    public String getSelectedCountry() {
        SharedData sd = loadSharedData();
        return sd.country;
    }

    public synchronized void setSelectedCountry(String country) {
        SharedData sd = loadSharedData();
        sd.country = country;
        saveSharedData(sd);
    }

    public String getAuthToken() {
        SharedData sd = loadSharedData();
        return sd.token;
    }

    public synchronized void setAuthToken(String authToken) {
        SharedData sd = loadSharedData();
        sd.token = authToken;
        saveSharedData(sd);
    }

    public String getSecret() {
        SharedData sd = loadSharedData();
        return sd.secret;
    }

    public synchronized void setSecret(String secret) {
        SharedData sd = loadSharedData();
        sd.secret = secret;
        saveSharedData(sd);
    }

    public String getDeeplink() {
        SharedData sd = loadSharedData();
        return sd.deeplink;
    }

    public synchronized void setDeeplink(String deeplink) {
        SharedData sd = loadSharedData();
        sd.deeplink = deeplink;
        saveSharedData(sd);
    }

    private String getEnvironment() {
        SharedData sd = loadSharedData();
        return sd.environment;
    }

    private synchronized void setEnvironment(String environment) {
        SharedData sd = loadSharedData();
        sd.environment = environment;
        saveSharedData(sd);
    }

    public void saveEnvironment() {
        // The empty-string default means an unset environment saves nothing, and any previously
        // stored name is kept.
        String environmentName = RegistryService.getInstance()
                .getApplicationUIService()
                .getServiceData()
                .getPlatformManager()
                .getPersistenceHandler()
                .readDevString(ENVIRONMENT_KEY, "");

        if (!environmentName.isEmpty()) {
            setEnvironment(environmentName);
        }
    }

    public void restoreEnvironment() {
        // Nothing happens without a stored name. Otherwise the name is written back to dev
        // persistence, pushed into the application data, and the account provider is reset, in
        // that order.
        String environment = getEnvironment();

        if (environment == null || environment.isEmpty()) {
            return;
        }

        ApplicationUIService ai = RegistryService.getInstance().getApplicationUIService();
        AccountService as = RegistryService.getInstance().getAccountService();

        ai.getServiceData().getPlatformManager().getPersistenceHandler()
                .writeDevString(ENVIRONMENT_KEY, environment);

        ApplicationUIServiceData appdata = RegistryService.getInstance().createApplicationUIServiceData();
        appdata.setEnvironmentName(environment);
        ai.sendCommand(ApplicationUIServiceCommand.UpdateApplicationData, appdata);

        as.sendCommand(AccountUIServiceCommand.ResetAccountProvider, null);
    }

    /**
     * Returns a new empty record when there is no account, no stored data, or JSON that fails to
     * decode. A setter called after a decode failure then overwrites the stored text with a record
     * holding only its own field.
     */
    private SharedData loadSharedData() {
        // Load stored sharedData object from AccountManager object
        Account account = getAccount();
        SharedData sharedData = new SharedData();

        if (account == null) {
            return sharedData;
        }

        String data = mAccountManager.getUserData(account, AUTH_USERDATA);
        if (data != null && !data.isEmpty()) {
            try {
                Gson gson = new Gson();
                sharedData = gson.fromJson(data, SharedData.class);
            } catch (Exception e) {
                Log.e(LOG_TAG, e.toString());
            }
        }

        return sharedData;
    }

    private void saveSharedData(SharedData sharedData) {
        // When no account can be obtained, the write is logged and dropped.
        Account account = getAccount();
        if (account == null) {
            Log.e(LOG_TAG, "No shared account");
            return;
        }

        try {
            Gson gson = new Gson();
            String data = gson.toJson(sharedData, SharedData.class);
            mAccountManager.setUserData(account, AUTH_USERDATA, data);
        } catch (Exception e) {
            Log.e(LOG_TAG, e.toString());
        }
    }

    /**
     * The account is added with no password and no extras. A SecurityException yields null, which
     * makes loads return an empty record and makes saves drop their writes.
     */
    private Account createAccount() {
        Account account = new Account(ACCOUNT_NAME, ACCOUNT_TYPE);

        try {
            mAccountManager.addAccountExplicitly(account, null, null);
        } catch (SecurityException e) {
            Log.e(LOG_TAG, "Can not add account of type " + ACCOUNT_TYPE);
            return null;
        }

        return account;
    }

    private Account getAccount() {
        // Every load and save runs this lookup, so each access queries AccountManager and tries to
        // create the account if it is missing.
        Account[] accounts = mAccountManager.getAccountsByType(ACCOUNT_TYPE);

        for (Account account : accounts) {
            if (account.name.equals(ACCOUNT_NAME)) {
                return account;
            }
        }

        return createAccount();
    }
}
