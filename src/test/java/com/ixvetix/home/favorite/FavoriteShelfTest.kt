package com.ixvetix.home.favorite

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.ixvetix.common.ui.navigation.stack.FlowNavigationController
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.home.LauncherRun
import com.ixvetix.home.R
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.favorite.shelf.FavoriteShelfUIComponentCreator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavoriteShelfTest {
    private val completion = "core.complete.FavoriteListViewModel"

    @After
    fun clear() {
        System.clearProperty(completion)
    }

    @Test
    fun shelfOpensTheFavoriteListWhenTheCoreAsksForIt() {
        System.setProperty(completion, "1")
        val activity = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup().get()
        val flows = FrameLayout(activity).apply { id = View.generateViewId() }
        val shelf = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(LinearLayout(activity).apply { addView(shelf); addView(flows) })
        val navigator = FlowNavigationController(activity, activity.supportFragmentManager, flows.id)
        activity.setNavigator(navigator)
        val registry = CommonUIComponentRegistry.getInstance()
        registry.setCreator(FavoriteShelfUIComponentCreator(), "shelf-favorites")

        val component = registry.createComponent(arrayListOf("robot"), "shelf-favorites", "")
        component.start(activity)
        activity.supportFragmentManager.beginTransaction().add(shelf.id, component.getFragment()!!).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("FavoriteList", navigator.activeFlowId)
        assertTrue(navigator.peekFragment() is FavoriteListFragment)
    }

    /**
     * From the launcher: the favourites list's card opens the editor, which shows the core's favourite for the payload
     * it is given and a circle in each of the core's colours.
     */
    @Test
    fun editingAFavoriteShowsItInTheEditor() = com.ixvetix.home.LauncherRun("coredata/favorite-colors.json").use { run ->
        com.ixvetix.corejni.CoreJni.navigate("favorites-list", "")
        run.settle()
        run.click("After dinner")
        val editor = run.windows().last()
        assertEquals("After dinner", editor.findViewById<android.widget.EditText>(com.ixvetix.home.R.id.favoriteEditText).text.toString())
        // The colour row lays out (and binds) a circle for each of the core's colours.
        val colors = editor.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.favoriteColorsRecyclerView)
        colors.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(64, View.MeasureSpec.EXACTLY))
        colors.layout(0, 0, 320, 64)
        assertEquals(4, colors.childCount)
    }

    /** From the launcher: the shelf opens the favourite list; "Clean now" in a favourite's menu starts it and closes the list. */
    @Test
    fun cleanNowClosesTheFavoriteList() {
        System.setProperty(completion, "1")
        LauncherRun("coredata/nav-favorites.json").use { run ->
            val navigator = (run.top as IRobotBaseActivity).getNavigator()!!
            assertTrue(navigator.peekFragment() is FavoriteListFragment)
            run.clickId(R.id.favorite_contextMenu_button)
            run.click("Clean now")
            assertFalse(navigator.peekFragment() is FavoriteListFragment)
        }
    }

    /** The phone turned (the screen recreated) with a favourite's menu open: the menu closes over the list, and opened again it works. */
    @Test
    fun aFavoritesMenuClosesWhenTheScreenIsRecreated() {
        System.setProperty(completion, "1")
        LauncherRun("coredata/nav-favorites.json").use { run ->
            run.clickId(R.id.favorite_contextMenu_button)
            run.top.recreate()
            run.settle()
            val navigator = (run.top as IRobotBaseActivity).getNavigator()!!
            assertTrue(navigator.peekFragment() is FavoriteListFragment)
            assertNull("the menu closed", run.find("Clean now"))
            run.clickId(R.id.favorite_contextMenu_button)
            run.click("Clean now")
            assertFalse(navigator.peekFragment() is FavoriteListFragment)
        }
    }
}
