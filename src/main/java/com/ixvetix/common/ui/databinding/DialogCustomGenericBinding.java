/*
 * Binds the dialog_custom_generic layout. inflate builds the view tree from the layout resource,
 * and bind finds its nine required child views (text views, image buttons, ButtonComponents and
 * containers) and keeps them in public final fields. The root ConstraintLayout doubles as the
 * container field. Lookups happen once, so holders of the binding read fields instead of searching
 * the tree again.
 */
package com.ixvetix.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.R;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;

public final class DialogCustomGenericBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView bodyText;

  @NonNull
  public final ImageButton cancelButton;

  /**
   * Not a child lookup: bind stores the root view here as well, so container and getRoot() return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CustomTextView headlineText;

  @NonNull
  public final ButtonComponent primaryButton;

  @NonNull
  public final ImageButton replayButton;

  @NonNull
  public final FrameLayout resourceContainer;

  @NonNull
  public final LinearLayout scrollContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ButtonComponent secondaryButton;

  private DialogCustomGenericBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView bodyText, @NonNull ImageButton cancelButton,
      @NonNull ConstraintLayout container, @NonNull CustomTextView headlineText,
      @NonNull ButtonComponent primaryButton, @NonNull ImageButton replayButton,
      @NonNull FrameLayout resourceContainer, @NonNull LinearLayout scrollContainer,
      @NonNull ScrollView scrollView, @NonNull ButtonComponent secondaryButton) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.cancelButton = cancelButton;
    this.container = container;
    this.headlineText = headlineText;
    this.primaryButton = primaryButton;
    this.replayButton = replayButton;
    this.resourceContainer = resourceContainer;
    this.scrollContainer = scrollContainer;
    this.scrollView = scrollView;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the returned view as the layout's root rather than
    // parent; parent only supplies layout params. The manual addView then requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_custom_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomGenericBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Each break leaves the labeled block with id still set to the lookup that failed, skipping
    // construction and reaching the exception below. For example, if bodyText and cancelButton are
    // found but headlineText is absent, id holds R.id.headlineText at the break.
    missingId: {
      id = R.id.bodyText;
      CustomTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root is cast directly. A root that is not a ConstraintLayout throws ClassCastException
      // here, before the remaining children are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.headlineText;
      CustomTextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      ButtonComponent primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.replayButton;
      ImageButton replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.resourceContainer;
      FrameLayout resourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (resourceContainer == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      LinearLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      ButtonComponent secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new DialogCustomGenericBinding((ConstraintLayout) rootView, bodyText, cancelButton,
          container, headlineText, primaryButton, replayButton, resourceContainer, scrollContainer,
          scrollView, secondaryButton);
    }
    // getResourceName turns the failed id into its full resource name, so the message names the
    // missing view, for instance the headlineText id from the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
