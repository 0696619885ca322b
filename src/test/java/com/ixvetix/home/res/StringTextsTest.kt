package com.ixvetix.home.res

import androidx.test.core.app.ApplicationProvider
import com.ixvetix.home.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 27 item 12: no text of the app reads as its resource name ("Appmain new mission button"). */
@RunWith(RobolectricTestRunner::class)
class StringTextsTest {
    private val kinds = Regex("button|title|screen|item|entry|sheet|activity|msg|appmain|pmaps?")

    @Test
    fun noTextIsItsResourceName() {
        val res = ApplicationProvider.getApplicationContext<android.content.Context>().resources
        val named = R.string::class.java.fields.map { res.getResourceEntryName(it.getInt(null)) to res.getString(it.getInt(null)) }
        // A text made of its name's words, one of them a kind of resource, names the resource, not the screen.
        val asNames = named.filter { (name, text) ->
            val nameWords = name.lowercase().split('_').toSet() + if (name.startsWith("pmap")) setOf("smart", "map", "maps") else emptySet()
            val words = Regex("[a-z0-9]+").findAll(text.lowercase().replace(Regex("%\\d*\\$?[sdf]"), "")).map { it.value }.toList()
            words.size > 1 && words.all { it in nameWords } && words.any { it.matches(kinds) }
        }
        assertEquals(emptyList<Pair<String, String>>(), asNames)
    }
}
