package com.ixvetix.home.res

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test

/** Issue 27 item 12: no text of the app reads as its resource name ("Appmain new mission button"). */
class StringTextsTest {
    private val kinds = Regex("button|title|screen|item|entry|sheet|activity|msg|appmain|pmaps?|dialog|popup|hint|shelf")
    // layouts.xml is written from view ids: there a view's kind names the view even alone ("Text1"), an action after the name's other words ("Zone naming save").
    private val viewKinds = Regex("text\\d*|header|heading|headline|body|subtitle|subheader|section|list|main|primary|secondary|action|option|adapter|popup|highlight|link|hyperlink|solid|big|stash|menu|setting")
    private val string = Regex("""<string name="([^"]+)"[^>]*>(.*?)</string>""")

    @Test
    fun noTextIsItsResourceName() {
        val named = File("src/main/res").listFiles { f -> f.name.startsWith("values") }!!
            .flatMap { it.listFiles()!!.toList() }.flatMap { f -> string.findAll(f.readText()).map { it.groupValues[1] to it.groupValues[2] } }
        // A text made of its name's words, one of them a kind of resource, names the resource, not the screen.
        val asNames = named.filter { (name, text) ->
            val nameWords = name.lowercase().split('_').toSet() + if (name.startsWith("pmap")) setOf("smart", "map", "maps") else emptySet()
            val words = Regex("[a-z0-9]+").findAll(text.lowercase().replace(Regex("%\\d*\\$?[sdf]"), "")).map { it.value }.toList()
            val viewName = name.startsWith("layouts_") && (words.any { it.matches(viewKinds) } || words.size > 1 && words.last().matches(Regex("skip|done|save")))
            words.isNotEmpty() && words.all { it in nameWords } && (words.size > 1 && words.any { it.matches(kinds) } || viewName)
        }
        assertEquals(emptyList<Pair<String, String>>(), asNames)
    }
}
