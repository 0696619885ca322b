package com.ixvetix.home.res

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * No text of the app reads as its resource name ("Appmain new mission button",
 * "Home monitoring discovery popup", "Location required go to settings") or numbers a state by its name's index ("Job status 6.").
 */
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
            // A name's initials stand for the words they spell ("hm": "home monitoring").
            val spelt = words.indices.flatMap { i -> (2..3).filter { n -> i + n <= words.size && words.subList(i, i + n).map { it[0] }.joinToString("") in nameWords }
                .flatMap { n -> i until i + n } }.toSet()
            val viewName = name.startsWith("layouts_") && (words.any { it.matches(viewKinds) } || words.size > 1 && words.last().matches(Regex("skip|done|save")))
            val numbered = Regex("_(\\d+)$").find(name)?.groupValues?.get(1)?.let { it in words } == true && words.any { it.matches(Regex("status|state|type|option|case|value|item")) }
            val runTogether = words.size >= 4 && words == name.lowercase().split('_') && words.dropLast(1).any { it.matches(Regex("required|needed|missing|failed|denied")) }
            words.isNotEmpty() && words.withIndex().all { (i, w) -> w in nameWords || i in spelt } && (words.size > 1 && words.any { it.matches(kinds) } || viewName) ||
                numbered || runTogether
        }
        assertEquals(emptyList<Pair<String, String>>(), asNames)
    }
}
