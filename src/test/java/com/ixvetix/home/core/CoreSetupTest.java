/*
 * Runs CoreSetup's component initialisation and fetches the platform manager from the application
 * UI service. It checks two of the handlers installed there: the persistence handler reads a
 * developer string written to the DEVEL shared preferences, and the dynamic links handler is the
 * implementation from the firebase package.
 */
package com.ixvetix.home.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixvetix.core.PlatformManager;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.platform.firebase.DynamicLinksHandlerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreSetupTest {
    @Test
    public void theCoreCallsThePlatformHandlersThatCoreSetupInstalled() {
        CoreSetup.initializeComponents();
        PlatformManager platformManager = RegistryService.getInstance().getApplicationUIService().getServiceData().getPlatformManager();
        // commit writes synchronously, so the value is in the preferences before the handler reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("DEVEL", Context.MODE_PRIVATE)
                .edit().putString("serverOverride", "127.0.0.1").commit();

        assertEquals("127.0.0.1", platformManager.getPersistenceHandler().readDevString("serverOverride", ""));
        assertTrue(platformManager.getDynamicLinksHandler() instanceof DynamicLinksHandlerImpl);
    }
}
