/*
 * Hosts a screen whose main area swaps tab fragments under a bottom navigation bar, with a Compose
 * toolbar above. If appMainFragment is set before the view is created, it is attached on the first
 * start. setBottomNavigationMenu fills the bar, and each pick runs the caller's callback and then
 * navigateToComponent. navigateToComponent finds the tab's component in tabBarComponents and shows
 * that component's fragment. mainFragment is the fragment on screen, and navigateToComponent both
 * reads and replaces it.
 */
package com.ixvetix.home.sojourn.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixvetix.common.ui.extensions.doThisOnceWhen
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.extensions.screenTag
import com.ixvetix.core.TabBarItemDescriptor
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.home.R
import com.ixvetix.home.extensions.imageResource

open class ContentContainerComponent : BaseUIComponentFragment() {

    /**
     * This is lateinit, so reading it before it is assigned throws; navigateToComponent reads it
     * before it assigns it.
     */
    protected lateinit var mainFragment: Fragment

    protected lateinit var appMainFragment: Fragment

    /**
     * Keys are descriptor ids, which also serve as fragment tags, and navigateToComponent only
     * switches to tabs present here.
     */
    var tabBarComponents: MutableMap<String, BaseUIComponent> = mutableMapOf()
    private lateinit var layoutContainer: View

    /**
     * These views are looked up on first access and then cached; the cast throws if the view does
     * not exist yet, so first use must come after onCreateView.
     */
    private val bottomNavBar: BottomNavigationView by lazy { view?.findViewById<BottomNavigationView>(R.id.bottomNavView) as BottomNavigationView }
    private val mainFragmentContainer: FrameLayout by lazy { view?.findViewById<FrameLayout>(R.id.fragmentFrameLayout) as FrameLayout }
    val sojournToolbar: ComposeView by lazy {
        view?.findViewById<ComposeView>(R.id.sojournToolbar) as ComposeView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        layoutContainer = inflater.inflate(R.layout.fragment_app_main_content, container, false)
        return layoutContainer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (::appMainFragment.isInitialized) {
            attachFragment(appMainFragment, mainFragmentContainer)
        }
        bottomNavBar.itemIconTintList = null
    }

    /**
     * This waits for the first ON_START and does nothing unless the fragment is fully added. Old
     * views and back stack entries under the fragment's screen tag are removed before the add, and
     * executePendingTransactions applies the add before the block ends.
     */
    private fun attachFragment(fragment: Fragment, fragmentContainer: ViewGroup = mainFragmentContainer) {
        doThisOnceWhen(Lifecycle.Event.ON_START) {
            if (isFullyAddedToActivity) {
                fragmentContainer.removeAllViews()
                childFragmentManager.popBackStack(fragment.screenTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                val tag = "assets_tab"
                val transaction = childFragmentManager.beginTransaction().apply {
                    add(fragmentContainer.id, fragment, tag)
                }
                transaction.commit()
                childFragmentManager.executePendingTransactions()
            }
        }
    }

    fun setSelectedTab(itemId: Int) {
        // itemId is used as a position in the menu, not as a menu item id, so it must be from 0 to
        // the item count minus one.
        if (!bottomNavBar.menu.getItem(itemId).isChecked) {
            bottomNavBar.menu.getItem(itemId).isChecked = true
        }
    }

    /**
     * The bar is rebuilt from scratch on each call; nothing happens when the fragment is not fully
     * added, since requireContext is needed below.
     */
    fun setBottomNavigationMenu(menu: ArrayList<TabBarItemDescriptor>, onSelectedItem: (TabBarItemDescriptor) -> Unit) {
        if (!isFullyAddedToActivity) {
            return
        }

        bottomNavBar.menu.apply {
            clear()
            menu.forEach {
                val title = it.title.formatString(requireContext())
                val icon = requireContext().imageResource(it.icon)

                add(title).setIcon(icon)
            }
        }

        // A picked item is matched back to its descriptor by formatted title: with duplicate
        // titles the first wins, and an unmatched title does nothing. Returning true keeps the
        // item shown as selected.
        bottomNavBar.setOnItemSelectedListener { menuItem ->
            menu.find { (it.title.formatString(requireContext()) == menuItem.title) }?.let {
                onSelectedItem(it)
                navigateToComponent(it.id)
            }

            true
        }
    }

    /**
     * Each tab's fragment is hidden rather than removed, so it keeps its state. Example: going
     * from tab a to tab b hides a and adds b under tag b, and switching back finds a by its tag
     * and shows it again.
     */
    protected fun navigateToComponent(tag: String) {
        // Log tags are limited to 23 characters
        val logTag = ContentContainerComponent::class.java.simpleName.let { if (it.length > 23) it.substring(0, 23) else it }

        val tabBarComponent = tabBarComponents[tag] ?: run {
            mLog.d(logTag, "Component is null and unable to navigate with: $tag")
            return
        }

        // A tab's component makes its fragment when it starts, the first time its tab is picked.
        val newMainFragment = (tabBarComponent.getFragment() ?: tabBarComponent.run { start(requireContext()); getFragment() }) ?: run {
            mLog.d(logTag, "Fragment is null and unable to navigate with: $tag")
            return
        }

        if (mainFragment.tag == tag) {
            return
        }

        childFragmentManager.beginTransaction().apply {
            hide(mainFragment)
            val fragment = childFragmentManager.findFragmentByTag(tag)
            // This adds only when the child manager has no fragment under this tag yet.
            if (fragment == null || show(fragment) == null) {
                add(mainFragmentContainer.id, newMainFragment, tag)
            }
            mainFragment = newMainFragment
            commit()
        }
    }
}
