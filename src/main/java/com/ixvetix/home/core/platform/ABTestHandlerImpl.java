/*
 * Stubs the A/B test handler: refreshing does nothing, and the test check returns false for every
 * user and every test.
 */
package com.ixvetix.home.core.platform;

import com.ixvetix.core.ABTestHandler;
import com.ixvetix.core.ABTestIdentifier;

public class ABTestHandlerImpl extends ABTestHandler
{

   @Override
   public void refreshABTests() {

   }

   @Override
   public boolean doesUserSatisfyABTest(ABTestIdentifier testIdentifier) {
        return false;
   }
}
