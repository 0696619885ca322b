/*
 * Inflates a title row, hands the name and both teaming buttons to stackChildren horizontally, and
 * starts with both buttons hidden. The add and remove setters each show their own button and hide
 * the other, so at most one button is visible at a time. Picks made through the add button reach
 * the caller through the LiveData that setAddTeamingOption returns. The remove button runs a plain
 * callback instead.
 */
package com.ixvetix.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.databinding.RobotTitleSectionLayoutBinding
import com.ixvetix.common.ui.extensions.setAccessibilityHint
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.modal.menu.component.ModalMenuClickListener
import com.ixvetix.common.ui.modal.menu.component.ModalMenuItem
import com.ixvetix.common.ui.modal.menu.component.showModalMenu
import com.ixvetix.common.ui.utils.stackChildren

/**
 * The title of a robot's section in a mission editor: the robot's name and, when another robot can
 * join the mission (teaming), a button to add it or one to remove it.
 */
class RobotSectionTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = RobotTitleSectionLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.root.stackChildren(
            LinearLayout.HORIZONTAL,
            intArrayOf(R.id.robotName, R.id.addTeamingOption, R.id.removeTeamingOption),
            R.id.robotName
        )
        // With both buttons gone, a title without teaming shows only the name and the divider.
        hideTeamingOption()
    }

    fun setDividerVisibility(visibility: Int) {
        binding.divider.visibility = visibility
    }

    fun setRobotName(name: String, contentDescription: String?) {
        binding.robotName.text = name
        binding.robotName.contentDescription = contentDescription
    }

    fun hideTeamingOption() {
        binding.addTeamingOption.visibleOrGone(false)
        binding.removeTeamingOption.visibleOrGone(false)
    }

    /**
     * Changes enabled state only; which button is shown stays as it was.
     */
    fun setTeamingOptionEnabled(enabled: Boolean) {
        binding.addTeamingOption.isEnabled = enabled
        binding.removeTeamingOption.isEnabled = enabled
    }

    /**
     * Shows the button that adds a robot to the mission. With one robot to choose, a tap picks it;
     * with several, a menu of their names opens.
     *
     * @return the index, in robotNames, of each robot that the user picks
     */
    fun setAddTeamingOption(
        title: String,
        isSingleChoice: Boolean,
        accessibilityHint: String?,
        robotNames: List<String>
    ): LiveData<Int> {
        // Each call makes a new LiveData, and the new click listener replaces the old one.
        // Observers of an earlier result therefore receive no more values.
        val selection = MutableLiveData<Int>()
        binding.removeTeamingOption.visibleOrGone(false)
        binding.addTeamingOption.apply {
            text = title
            setAccessibilityHint(accessibilityHint)
            visibleOrGone(true)
            setOnClickListener {
                val activity = context as? FragmentActivity
                // Without a FragmentActivity no menu can be shown, so the tap picks index 0, just
                // as a single choice does. This holds even when robotNames is empty.
                if (isSingleChoice || activity == null) {
                    selection.value = 0
                } else {
                    // Each name serves as both values of its menu item. The list is mapped in
                    // order, so the index the menu reports is the robot's index in robotNames.
                    showModalMenu(
                        activity.supportFragmentManager,
                        title = title,
                        menuItems = ArrayList(robotNames.map { ModalMenuItem(it, it) }),
                        clickListener = object : ModalMenuClickListener {
                            override fun onModalMenuItemSelected(index: Int) {
                                // LiveData passes the value on even when it equals the last one,
                                // so picking the same robot twice notifies observers twice.
                                selection.value = index
                            }
                        }
                    )
                }
            }
        }
        return selection
    }

    fun setRemoveTeamingOption(title: String, contentDescription: String?, accessibilityHint: String?, action: () -> Unit) {
        // The add button is hidden first, so only the remove button shows.
        binding.addTeamingOption.visibleOrGone(false)
        binding.removeTeamingOption.apply {
            text = title
            this.contentDescription = contentDescription
            setAccessibilityHint(accessibilityHint)
            visibleOrGone(true)
            // The action runs on every tap; the view neither hides the button nor changes any
            // state afterwards.
            setOnClickListener { action() }
        }
    }
}
