package com.ixvetix.home.core;

import static org.junit.Assert.assertTrue;

import com.ixvetix.core.PlatformManager;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.platform.firebase.DynamicLinksHandlerImpl;
import com.ixvetix.core.platform.persistence.PersistenceHandlerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreSetupTest {
    @Test
    public void theCoreCallsThePlatformHandlersThatCoreSetupInstalled() {
        CoreSetup.initializeComponents();
        PlatformManager platformManager = RegistryService.getInstance().getApplicationUIService().getServiceData().getPlatformManager();

        assertTrue(platformManager.getDynamicLinksHandler() instanceof DynamicLinksHandlerImpl);
        assertTrue(platformManager.getPersistenceHandler() instanceof PersistenceHandlerImpl);
    }
}
