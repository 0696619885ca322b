/*
 * Binds the IFTTT connected-service layout: a ConstraintLayout root with subtitle and description
 * text, a primary button, a scroll view and a loading bar. The inflate overloads create the tree
 * and hand it to bind. bind looks up the five children in alphabetical order of id, builds an
 * instance only when all are present, and otherwise throws for the first one missing.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentIftttConnectedServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView descriptionText;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ButtonComponent primaryButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomTextView subtitleText;

  /**
   * Private; only bind creates instances, after every argument has been found under the same root.
   */
  private FragmentIftttConnectedServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView descriptionText, @NonNull ProgressBar loadingProgressBar,
      @NonNull ButtonComponent primaryButton, @NonNull NestedScrollView scrollView,
      @NonNull CustomTextView subtitleText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.loadingProgressBar = loadingProgressBar;
    this.primaryButton = primaryButton;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIftttConnectedServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are not generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIftttConnectedServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attaching happens below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ifttt_connected_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIftttConnectedServiceBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; if subtitleText is the only absent view, every
    // earlier check passes and the message names subtitleText.
    int id;
    missingId: {
      id = R.id.descriptionText;
      CustomTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      // The lookup casts to ButtonComponent, so a different class under this id throws
      // ClassCastException instead of breaking out.
      ButtonComponent primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      CustomTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root element, or this cast throws.
      return new FragmentIftttConnectedServiceBinding((ConstraintLayout) rootView, descriptionText,
          loadingProgressBar, primaryButton, scrollView, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
