/*
 * Checks how mission-history error numbers become robot error entries. RobotErrorCode.get maps a
 * number to a code, and RobotStatusResolver.getRobotError picks the entry for that code and a SKU
 * string. Unknown numbers, a blank SKU and the precheck lookup for BIN_FULL all give null.
 */
package com.ixvetix.home.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixvetix.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Error codes of the mission history resolved to the text shown for a robot. */
@RunWith(RobolectricTestRunner.class)
public class RobotStatusResolverTest {

    @Test
    public void robotSpecificErrorWinsOverGenericOne() {
        RobotErrorCode code = RobotErrorCode.get(2);
        assertEquals(RobotErrorCode.CLEAR_DEBRIS_EXTRACTOR, code);
        // Code 2 gives a different message resource for each of the two SKUs, so the lookup
        // depends on the SKU as well as the code.
        assertEquals(R.string.history_error_2_brush, RobotStatusResolver.getRobotError(code, "r6910").getHistoryErrorMessageResourceId());
        assertEquals(R.string.history_error_2_extractor, RobotStatusResolver.getRobotError(code, "i7550").getHistoryErrorMessageResourceId());
        assertEquals("Error 252", RobotStatusResolver.getRobotError(RobotErrorCode.get(252), "T7200").getErrorId());
    }

    @Test
    public void unknownCodeOrSkuResolvesToNothing() {
        assertNull(RobotErrorCode.get(28));
        assertNull(RobotStatusResolver.getRobotError(RobotErrorCode.BIN_FULL, ""));
        assertNull(RobotStatusResolver.getMissionPrecheckResource(RobotErrorCode.BIN_FULL));
    }
}
