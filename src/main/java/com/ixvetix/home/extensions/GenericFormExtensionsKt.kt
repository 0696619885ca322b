/*
 * Converts generic form rows and sections into content-block view data. Each row becomes a
 * ContentBlockData whose action handler, selected state, leading image and accessories are derived
 * from the row's preAction, widgetType and descriptors. Rows whose preAction is ShowDialog route
 * clicks and toggles through showAlertDialog, which builds an AlertDialogFragment, chains the pre
 * and post callbacks onto its buttons and shows it under a fixed tag. Sections convert each row
 * with default callbacks into a ContentBlockListData. The context must be a Fragment or an
 * IRobotBaseActivity whenever a dialog is shown, or showAlertDialog throws.
 */
package com.ixvetix.home.extensions

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.ixvetix.common.ui.descriptors.AccessibilityDescriptor
import com.ixvetix.common.ui.dialog.AlertDialogFragment
import com.ixvetix.common.ui.view.ResourceView
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessory
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessoryType
import com.ixvetix.common.ui.view.contentblocks.ContentBlockActionHandler
import com.ixvetix.common.ui.view.contentblocks.ContentBlockData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockMode
import com.ixvetix.core.AlertDialogViewState
import com.ixvetix.core.GenericFormRow
import com.ixvetix.core.GenericFormSection
import com.ixvetix.core.RowActionType
import com.ixvetix.core.RowWidgetType
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.core.platform.extensions.newInstance
import com.ixvetix.home.view.loadResource

/**
 * Builds the block for this row. When customActionHandler is given, it replaces the handler built
 * here, both on the block and in the selection-value children, so none of the callback parameters
 * below are reached through them.
 */
fun GenericFormRow.toContentBlockData(context: Context, container: ViewGroup, customActionHandler: ContentBlockActionHandler? = null, blockAction: (() -> Unit)? = null,
                                      prePositiveAction: (() -> Unit)? = null, postPositiveAction: (() -> Unit)? = null, preNegativeAction: (() -> Unit)? = null,
                                      postNegativeAction: (() -> Unit)? = null, moreButtonAction: (() -> Unit)? = null, toggleState: Boolean? = null,
                                      preSelectionChangedPredicate: () -> Boolean = { true }, accessibilityDescriptor: AccessibilityDescriptor = AccessibilityDescriptor(description = accessibilityLabel),
                                      accessoryAccessibilityDescriptor: AccessibilityDescriptor? = null): ContentBlockData {

    // The handler depends on whether the row has a preAction. With one, a block click opens the
    // dialog only for ShowDialog and does nothing for other types. Without one, block clicks and
    // selection changes both run blockAction.
    val actionHandler = if (preAction != null) {
        object : ContentBlockActionHandler {
            override fun onBlockClickAction() {
                when (preAction.type) {
                    RowActionType.ShowDialog -> {
                        // Argument order matters here: prePositiveAction becomes the dialog's
                        // first positive step and postPositiveAction its second, preNegativeAction
                        // goes to the negative button, and no cancel action is set.
                        showAlertDialog(context, postPositiveAction, this@toContentBlockData, preAction.dialogViewState, prePositiveAction, preNegativeAction)
                    }
                    else -> {
                        //no-op
                    }
                }
            }

            override fun onSelectionValueChanged(checked: Boolean) {
                // With a dialog, postPositiveAction runs only on its positive button; otherwise it
                // runs on every toggle, whether the new value is checked or unchecked.
                when (preAction.type) {
                    RowActionType.ShowDialog -> {
                        //we should show dialog here
                        showAlertDialog(context, postPositiveAction, this@toContentBlockData, preAction.dialogViewState, prePositiveAction, preNegativeAction)
                    }
                    else -> {
                        postPositiveAction?.invoke()
                    }
                }
            }

            override fun onMoreClickAction() {
                moreButtonAction?.invoke()
            }

            /**
             * With the default predicate this returns true.
             */
            override fun onPreSelectionChanged(): Boolean {
                return preSelectionChangedPredicate()
            }
        }
    } else {
        object : ContentBlockActionHandler {
            override fun onBlockClickAction() {
                blockAction?.invoke()
            }

            override fun onSelectionValueChanged(checked: Boolean) {
                blockAction?.invoke()
            }

            override fun onMoreClickAction() {
                moreButtonAction?.invoke()
            }

            override fun onPreSelectionChanged(): Boolean {
                return preSelectionChangedPredicate()
            }
        }
    }

    // For Toggle and Checkbox, the toggleState argument overrides the row's own toggleState.
    // SingleSelection reads the row's selectionState. Other widget types, and a null state, give
    // false. Example: a Toggle with argument null and row state true is selected, while a Text row
    // is always false.
    val selection: Boolean = when (widgetType) {
        RowWidgetType.Toggle -> toggleState
                ?: this.toggleState
        RowWidgetType.Checkbox -> toggleState
                ?: this.toggleState
        RowWidgetType.SingleSelection -> selectionState
                ?: this.selectionState
        else -> {
            null
        }
    } ?: false

    // A leading view is only created when the row has a leadingImageDescriptor; otherwise the
    // block has no leading view.
    val imageView = leadingImageDescriptor?.let { ResourceView(context).apply { loadResource(it) } }

    // Null title, body or more-button text stay null instead of being formatted. A row with
    // isEnabled false is rendered in DISABLED mode.
    val contentBlockData = ContentBlockData(title = title?.formatString(context),
            description = body?.formatString(context),
            moreButtonText = moreButtonTitle?.formatString(context),
            leadingView = imageView,
            accessibilityDescriptor = accessibilityDescriptor,
            isSelected = selection,
            actionHandler = customActionHandler ?: actionHandler,
            contentBlockMode = if (!isEnabled) ContentBlockMode.DISABLED else ContentBlockMode.NORMAL)

    // Each listed widget type adds exactly one accessory to the block, and any other type adds
    // none.
    when (widgetType) {
        RowWidgetType.Navigation -> {
            contentBlockData.accessories.add(ContentBlockAccessory(type = ContentBlockAccessoryType.DISCLOSURE_INDICATOR))
        }
        RowWidgetType.CoordinatedNavigation -> {
            // With an actionAccessoryDescriptor, its image id is resolved through the context and
            // shown at the end of the block. Without one, the row falls back to the same
            // disclosure indicator as Navigation.
            val contentBlockAccessory = if (actionAccessoryDescriptor != null) {
                val view = ImageView(context).also { it.setImageResource(context.imageResource(actionAccessoryDescriptor.id)) }
                ContentBlockAccessory(view = view, gravity = Gravity.END)
            } else {
                ContentBlockAccessory(type = ContentBlockAccessoryType.DISCLOSURE_INDICATOR)
            }
            contentBlockData.accessories.add(contentBlockAccessory)
        }
        RowWidgetType.Toggle -> {
            // Only the switch accessory receives accessoryAccessibilityDescriptor; it is aligned
            // to the top of the block.
            contentBlockData.accessories.add(ContentBlockAccessory(type = ContentBlockAccessoryType.SWITCH, accessibilityDescriptor = accessoryAccessibilityDescriptor).apply { gravity = Gravity.TOP })
        }
        RowWidgetType.Checkbox -> {
            contentBlockData.accessories.add(ContentBlockAccessory(type = ContentBlockAccessoryType.CHECKBOX))
        }
        RowWidgetType.SingleSelection -> {
            contentBlockData.accessories.add(ContentBlockAccessory(type = ContentBlockAccessoryType.RADIO).apply { gravity = Gravity.TOP })
        }
        RowWidgetType.SingleSelectionNavigation -> {
            contentBlockData.accessories.add(ContentBlockAccessory(type = ContentBlockAccessoryType.RADIO))
            // A null value list is treated as empty, so no child blocks are added and only the
            // radio accessory remains.
            val values = selectionNavigationRowValues ?: arrayListOf()
            if (values.size > 0) {
                for (i in 0 until values.size) {
                    // Each value becomes a child block with its own radio accessory. Its handler
                    // captures the loop index, so checking the third value calls
                    // onSelectionIndexChanged(2) on the parent handler.
                    contentBlockData.selectionValues.add(ContentBlockData(title = values[i].title.formatString(context),
                            description = values[i].body?.formatString(context),
                            isSelected = values[i].isSelected,
                            actionHandler = object : ContentBlockActionHandler {
                                override fun onSelectionValueChanged(checked: Boolean) {
                                    // Runs the interface's default behaviour before forwarding.
                                    super.onSelectionValueChanged(checked)
                                    val handler = customActionHandler ?: actionHandler
                                    // Only a change to checked is forwarded; unchecking a value
                                    // reports no index.
                                    if (checked && handler != null) {
                                        handler.onSelectionIndexChanged(i)
                                    }
                                }
                            },
                            accessories = arrayListOf(ContentBlockAccessory(type = ContentBlockAccessoryType.RADIO))))
                }
            }
        }
        RowWidgetType.Action -> {
            contentBlockData.accessories.add(ContentBlockAccessory(type = ContentBlockAccessoryType.NONE))
        }
        RowWidgetType.TextInput -> {
            contentBlockData.accessories.add(ContentBlockAccessory(type = ContentBlockAccessoryType.TEXT_INPUT))
        }
        RowWidgetType.Text -> {
            contentBlockData.accessories.add(ContentBlockAccessory(type = ContentBlockAccessoryType.NONE))
        }
        else -> {

        }
    }
    return contentBlockData
}

// Shows the alert dialog in the fragment manager of the fragment or activity the context belongs to,
// replacing an alert dialog already shown there
private fun showAlertDialog(context: Context, postPositiveButtonAction: (() -> Unit)?, contentBlockData: GenericFormRow, dialogViewState: AlertDialogViewState,
                            positiveButtonAction: (() -> Unit)? = null, preNegativeButtonAction: (() -> Unit)? = null, cancelAction: (() -> Unit)? = null) {
    // The positive button runs positiveButtonAction and then postPositiveButtonAction; either may
    // be null and is then skipped.
    val centerDialogFragment = AlertDialogFragment.newInstance(context, dialogViewState,
            positiveActionListener = { positiveButtonAction?.invoke(); postPositiveButtonAction?.invoke() },
            cancelAction = cancelAction,
            negativeActionListener = preNegativeButtonAction)
    // A Fragment context uses its child fragment manager, and an IRobotBaseActivity uses its
    // support fragment manager. Any other context fails here before anything is shown.
    val fragmentManager = when (context) {
        is Fragment -> context.childFragmentManager
        is IRobotBaseActivity -> context.supportFragmentManager
        else -> {
            throw IllegalArgumentException("Invalid context! Make sure to use fragment context to generate content block data")
        }
    }
    // The tag is shared, so at most one such dialog is shown per fragment manager.
    val dialogFragment = fragmentManager.findFragmentByTag("alertDialogFragment")
    if (dialogFragment != null) {
        // An existing AlertDialogFragment is dismissed and replaced by the new one. If a fragment
        // of another type holds the tag, nothing is shown.
        if (dialogFragment is AlertDialogFragment) {
            dialogFragment.dismiss()
            centerDialogFragment.show(fragmentManager, "alertDialogFragment")
        }
    } else {
        centerDialogFragment.show(fragmentManager, "alertDialogFragment")
    }
}

/**
 * Rows are converted in order with only default arguments. As a result, no blockAction or dialog
 * callbacks are attached, and toggles show the row's own state.
 */
fun GenericFormSection.toContentBlockListData(context: Context, container: ViewGroup): ContentBlockListData {
    val blocks = rows.map { it.toContentBlockData(context, container) }.toTypedArray()
    return ContentBlockListData(contentBlocks = blocks)
}
