/*
 * Activity helpers: a liveness check, class-name log tags, one-call fragment transactions, and
 * rendering of DialogCommand objects. Dialog commands go through handleDialogCommand, which picks
 * the handler by subtype. Each handler resolves its text keys through DynamicResourcesUtils and
 * then shows either an AlertDialog or a GenericInfoDialog, wiring up only the actions that are
 * set.
 */
package com.ixvetix.maps.ui

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.ixvetix.common.ui.view.GenericInfoDialog
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.maps.ui.common.DialogCommand

/**
 * False once the activity is finishing or already destroyed.
 */
fun FragmentActivity.isAlive(): Boolean {
  return !isFinishing && !isDestroyed
}

// Android log tags are limited to 23 characters
inline fun <reified T> T.getLOG_TAG(): String {
  // T is the static type at the call site, so a class name of 30 characters keeps only its first
  // 23.
  return if (T::class.java.simpleName.length > 23)
    T::class.java.simpleName.substring(0, 23)
  else
    T::class.java.simpleName
}

inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) {
  // The lambda returns the transaction so that calls can chain; commit schedules the transaction
  // rather than running it at once.
  beginTransaction().func().commit()
}

fun FragmentActivity.addFragment(fragment: Fragment, frameId: Int) {
  supportFragmentManager.inTransaction { add(frameId, fragment) }
}

fun FragmentActivity.addFragment(fragment: Fragment, frameId: Int, tag: String) {
  supportFragmentManager.inTransaction { add(frameId, fragment, tag) }
}

fun FragmentActivity.replaceFragment(fragment: Fragment, frameId: Int) {
  supportFragmentManager.inTransaction { replace(frameId, fragment) }
}

fun FragmentActivity.replaceFragment(fragment: Fragment, frameId: Int, tag: String) {
  supportFragmentManager.inTransaction { replace(frameId, fragment, tag) }
}

fun AppCompatActivity.handleDialogCommand(command: DialogCommand) {
  when (command) {
    is DialogCommand.ShowAlertDialog -> handleShowAlertDialogCommand(command)
    is DialogCommand.ShowGenericInfoDialog -> handleShowGenericInfoDialogCommand(command)
  }
}

fun AppCompatActivity.handleShowAlertDialogCommand(command: DialogCommand.ShowAlertDialog) {
  // Title and message are formatted with their argument lists, while button labels are looked up
  // without arguments.
  val title = DynamicResourcesUtils.getFormattedString(this, command.title, *command.titleArgs.toTypedArray())
  val message = DynamicResourcesUtils.getFormattedString(this, command.message, *command.messageArgs.toTypedArray())
  val positiveText = DynamicResourcesUtils.getString(this, command.positiveActionText)
  val negativeText = DynamicResourcesUtils.getString(this, command.negativeActionText)

  AlertDialog.Builder(this)
    .setTitle(title)
    .setMessage(message)
    .setPositiveButton(positiveText) { _, _ -> command.positiveAction?.invoke() }
    .setNegativeButton(negativeText) { _, _ -> command.negativeAction?.invoke() }
    .setCancelable(command.isCancelable)
    .show()
}

fun AppCompatActivity.handleShowGenericInfoDialogCommand(command: DialogCommand.ShowGenericInfoDialog) {
  val headline = DynamicResourcesUtils.getFormattedString(
    this,
    command.headlineText,
    *command.headlineTextArgs.toTypedArray()
  )
  val bodyText = DynamicResourcesUtils.getFormattedString(
    this,
    command.bodyText,
    *command.bodyTextArgs.toTypedArray()
  )
  val primaryText = DynamicResourcesUtils.getString(this, command.primaryActionText)
  val secondaryText = DynamicResourcesUtils.getString(this, command.secondaryActionText)

  // A non-null image key takes precedence over the fixed resource id.
  val imageId =
    if (command.contentResourceImageKey != null)
      DynamicResourcesUtils.getImageResource(this, command.contentResourceImageKey)
    else
      command.contentResourceId

  // Each optional action becomes a listener only when it is set; otherwise null is passed.
  val dialog =
    GenericInfoDialog.newInstance(
      headline,
      bodyText,
      primaryText,
      secondaryText,
      imageId,
      command.isCancelable,
      command.isImageRes,
      command.loopBack,
      if (command.primaryAction != null) GenericInfoDialog.OnClickListener { dialog -> command.primaryAction.invoke(dialog) } else null,
      if (command.secondaryAction != null) GenericInfoDialog.OnClickListener { dialog ->
        command.secondaryAction.invoke(
          dialog
        )
      } else null,
      if (command.cancelAction != null)
        GenericInfoDialog.OnClickListener { dialog -> command.cancelAction.invoke(dialog) }
      else
        null
    )


  when (command.presentationMode) {
    // Shown as a dialog fragment tagged info_dialog, with cancelability also set on the fragment.
    DialogCommand.PresentationMode.Modal -> {
      dialog.isCancelable = command.isCancelable
      dialog.show(supportFragmentManager, "info_dialog")
    }

    DialogCommand.PresentationMode.FullScreen -> {
      // Added over the activity's content view as a normal fragment and put on the back stack, so
      // Back removes it.
      requireNotNull(supportFragmentManager).beginTransaction()
        .add(android.R.id.content, dialog)
        .addToBackStack(null)
        .commit()
    }
  }
}
