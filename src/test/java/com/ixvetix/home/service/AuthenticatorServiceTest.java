/*
 * Runs the authenticator service under a plain Application, so the app's own startup code does not
 * run. Each test builds the service with Robolectric and calls onBind directly. The first test
 * compares results by the intent's action. The second compares binders across a destroy and a
 * fresh create.
 */
package com.ixvetix.home.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The accounts framework binds the app's authenticator; other binds get nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthenticatorServiceTest {
    @Test
    public void bindsTheAuthenticatorForTheAuthenticatorActionOnly() {
        AuthenticatorService service = Robolectric.buildService(AuthenticatorService.class).create().get();
        // Only AccountManager's authenticator action yields a binder; any other action gets null.
        assertNotNull(service.onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)));
        assertNull(service.onBind(new Intent("com.ixvetix.home.OTHER")));
    }

    /** A service that the system makes again binds an authenticator of its own, not the destroyed one's. */
    @Test
    public void aRecreatedServiceBindsItsOwnAuthenticator() {
        Intent bind = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT);
        org.robolectric.android.controller.ServiceController<AuthenticatorService> first =
                Robolectric.buildService(AuthenticatorService.class).create();
        Object firstBinder = first.get().onBind(bind);
        // Destroying the first service before creating the second mirrors the system making the
        // service again.
        first.destroy();
        AuthenticatorService second = Robolectric.buildService(AuthenticatorService.class).create().get();
        // assertNotSame compares identity, so an equal but separate binder still passes.
        assertNotSame(firstBinder, second.onBind(bind));
    }
}
