/*
 * Checks under Robolectric that a message logged with IRobotLogger.i is written to the file named
 * by the active LogConfig, as the tag, a colon and the message.
 */
package com.ixvetix.common.logging

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class IRobotLoggerTest {
    @Test
    fun whatTheAppLogsReachesItsLogFile() {
        // The application enabled logging with its LogConfig when it started.
        IRobotLogger.i("Start", "logged to the file")

        val logged = File(IRobotLogger.logConfig!!.logFilePath).readText()
        // The file's whole text is passed as the assertion message, so a failure shows what was
        // actually logged.
        assertTrue(logged, logged.contains("Start: logged to the file"))
    }
}
