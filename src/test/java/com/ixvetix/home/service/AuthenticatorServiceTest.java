package com.ixvetix.home.service;

import static org.junit.Assert.assertNotNull;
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
        assertNotNull(service.onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)));
        assertNull(service.onBind(new Intent("com.ixvetix.home.OTHER")));
    }
}
