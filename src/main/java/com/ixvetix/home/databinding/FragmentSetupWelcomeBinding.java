/*
 * Gives the welcome screen's code typed access to its views: a RelativeLayout root, a replay
 * ImageButton, two CustomTextViews, a FrameLayout container and a LinearLayout holding text.
 * inflate reads R.layout.fragment_setup_welcome and then calls bind. bind resolves the five
 * children by ID in the order they are declared and throws on the first that is missing. The
 * fields are final and set once in the private constructor, so a binding always reflects the view
 * tree it was built from.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentSetupWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton replayButton;

  @NonNull
  public final CustomTextView setupDescription;

  @NonNull
  public final FrameLayout setupResourceContainer;

  @NonNull
  public final CustomTextView setupSubtitle;

  @NonNull
  public final LinearLayout textContainer;

  private FragmentSetupWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton replayButton, @NonNull CustomTextView setupDescription,
      @NonNull FrameLayout setupResourceContainer, @NonNull CustomTextView setupSubtitle,
      @NonNull LinearLayout textContainer) {
    this.rootView = rootView;
    this.replayButton = replayButton;
    this.setupDescription = setupDescription;
    this.setupResourceContainer = setupResourceContainer;
    this.setupSubtitle = setupSubtitle;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the root take layout parameters suited to
    // that parent without joining it yet.
    View root = inflater.inflate(R.layout.fragment_setup_welcome, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent. A null parent
      // here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupWelcomeBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below at the first missing child view.
    int id;
    missingId: {
      id = R.id.replayButton;
      ImageButton replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.setupDescription;
      CustomTextView setupDescription = ViewBindings.findChildViewById(rootView, id);
      if (setupDescription == null) {
        break missingId;
      }

      id = R.id.setupResourceContainer;
      FrameLayout setupResourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (setupResourceContainer == null) {
        break missingId;
      }

      id = R.id.setupSubtitle;
      CustomTextView setupSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (setupSubtitle == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // wrong root type would be.
      return new FragmentSetupWelcomeBinding((RelativeLayout) rootView, replayButton,
          setupDescription, setupResourceContainer, setupSubtitle, textContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
