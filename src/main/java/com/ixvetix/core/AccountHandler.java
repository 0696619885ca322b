/*
 * Abstract contract for account-session work: reading session info and validity, setting up the
 * provider with a key and a domain, and logging out. It also updates account fields such as
 * country, email, locale, flags, feature status, consent date and marketing opt-in. Apart from the
 * three getters, every method returns void.
 */
package com.ixvetix.core;

public abstract class AccountHandler {
    public abstract SessionInformation getCurrentSessionInfo();

    public abstract void initializeAccountProvider(String apiKey, String apiDomain);

    public abstract boolean isAccountProviderSessionValid();

    public abstract boolean isVirtual();

    public abstract void logout();

    public abstract void querySessionState();

    public abstract void refreshAccountInfo(RefreshAccountInfoReason refreshReason);

    public abstract void requestLegalTermsConsentDateInfo();

    public abstract void setAccountSessionDelegate(AccountSessionDelegate delegate);

    public abstract void updateAccountCountry(String country);

    public abstract void updateAccountEmail(String email, String lang);

    public abstract void updateAccountLocale(String locale);

    public abstract void updateFeatureStatus(FeatureType featureType, long timeStamp);

    public abstract void updateFlagValue(AccountFlagType flagType, boolean newValue);

    public abstract void updateLegalTermsConsentDate();

    public abstract void updateMarketOptIn(boolean marketOptIn);

    public abstract void verifyCode(String code, String vToken);
}
