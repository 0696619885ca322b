package com.ixvetix.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.tabs.TabLayout
import com.ixvetix.common.ui.databinding.LayoutTabSelectorBinding

/**
 * A row of named tabs. A tap on a tab tells the callback its index; [setSelectedTab] selects one
 * without telling it.
 */
class TabSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface TabActionCallback {
        fun onTabSelected(index: Int)
    }

    private val binding = LayoutTabSelectorBinding.inflate(LayoutInflater.from(context), this, true)
    private var callback: TabActionCallback? = null
    private var notifying = true

    init {
        binding.tabBarLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (notifying) callback?.onTabSelected(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    fun setTabActionCallback(callback: TabActionCallback?) {
        this.callback = callback
    }

    fun setTabNames(names: List<String>) {
        withoutNotifying {
            binding.tabBarLayout.removeAllTabs()
            names.forEach { binding.tabBarLayout.addTab(binding.tabBarLayout.newTab().setText(it)) }
        }
    }

    fun setSelectedTab(index: Int) {
        withoutNotifying { binding.tabBarLayout.getTabAt(index)?.select() }
    }

    private fun withoutNotifying(action: () -> Unit) {
        notifying = false
        try {
            action()
        } finally {
            notifying = true
        }
    }
}
