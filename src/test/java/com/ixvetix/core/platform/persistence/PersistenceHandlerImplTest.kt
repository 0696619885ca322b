/*
 * Checks PersistenceHandlerImpl over three SharedPreferences files, built as handler() builds it.
 * Values written through one handler are read back by a new one, so the state lives in the files
 * and not in the handler. Groups, plain keys and the developer file keep separate values, and
 * missing keys give the caller's default. Strictly secure strings are stored without their plain
 * text and can be removed.
 */
package com.ixvetix.core.platform.persistence

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PersistenceHandlerImplTest {

    private val app: Context = RuntimeEnvironment.getApplication()

    /** Built as CoreSetup builds it. */
    private fun handler() = PersistenceHandlerImpl(
        app,
        app.getSharedPreferences("APP", Context.MODE_PRIVATE),
        app.getSharedPreferences("ROBOTS", Context.MODE_PRIVATE),
        app.getSharedPreferences("DEVEL", Context.MODE_PRIVATE)
    )

    @Test
    fun valuesWrittenAreReadBackByANewHandler() {
        handler().apply {
            writeBool("location_active", true)
            writeBoolToGroup("robot-1", "show_mission_initiator", true)
            writeDevString("environment", "stage")
            writeStrictSecureString("app_certificate", "-----CERT-----")
        }
        handler().apply {
            assertTrue(readBool("location_active", false))
            assertTrue(readBoolFromGroup("robot-1", "show_mission_initiator", false))
            assertEquals("stage", readDevString("environment", ""))
            assertEquals("-----CERT-----", readStrictSecureString("app_certificate", ""))
        }
    }

    @Test
    fun groupsAndFilesKeepTheirValuesApartAndMissingValuesGiveTheDefault() {
        val handler = handler()
        handler.writeBoolToGroup("robot-1", "flag", true)
        // Group values are kept per group name and apart from plain keys, so neither robot-2 nor
        // readBool sees the flag.
        assertFalse(handler.readBoolFromGroup("robot-2", "flag", false))
        assertFalse(handler.readBool("flag", false))
        assertEquals("none", handler.readDevString("missing", "none"))
        assertFalse(handler.readDevBool("schedules_tab", false))
    }

    @Test
    fun strictlySecureStringsAreStoredEncryptedAndCanBeRemoved() {
        val handler = handler()
        handler.writeStrictSecureString("token", "secret-value")
        // Robolectric gives each test fresh preferences, so the APP file holds only the token
        // written above. A non-empty file where no value contains the plain text shows the token
        // was stored in another form.
        val stored = app.getSharedPreferences("APP", Context.MODE_PRIVATE).all.values.map { it.toString() }
        assertTrue(stored.isNotEmpty())
        stored.forEach { assertFalse(it.contains("secret-value")) }

        handler.removeStrictlySecureString("token")
        // After removal the read falls back to the default.
        assertEquals("gone", handler.readStrictSecureString("token", "gone"))
        assertNotEquals("secret-value", handler.readStrictSecureString("token", "gone"))
    }
}
