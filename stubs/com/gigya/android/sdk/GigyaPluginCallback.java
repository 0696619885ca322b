/* Stand-in for the Gigya SDK's GigyaPluginCallback (not served): screen-set events, all optional. */
package com.gigya.android.sdk;

import com.gigya.android.sdk.ui.plugin.GigyaPluginEvent;

public abstract class GigyaPluginCallback<A> {
    public void onLogin(A account) {
    }

    public void onLogout() {
    }

    public void onError(GigyaPluginEvent event) {
    }

    public void onAfterSubmit(GigyaPluginEvent event) {
    }

    public void onAfterScreenLoad(GigyaPluginEvent event) {
    }

    public void onHide(GigyaPluginEvent event, String reason) {
    }
}
