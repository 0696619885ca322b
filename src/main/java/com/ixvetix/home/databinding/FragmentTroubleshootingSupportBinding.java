/*
 * Binds the fragment_troubleshooting_support layout: a ConstraintLayout root with a close button,
 * an info view template, primary and secondary buttons, and a progress bar. bind resolves the five
 * children by id and also exposes the root through a public field, so the root is reachable both
 * via getRoot() and via rootView. A returned binding has every field non-null; a missing child
 * makes bind throw NullPointerException with that child's resource name.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.FloatingActionButtonComponent;
import com.ixvetix.common.ui.view.template.InfoViewTemplate;
import com.ixvetix.home.R;

/**
 * Only bind calls the private constructor, so an instance exists only once all five children have
 * been found.
 */
public final class FragmentTroubleshootingSupportBinding implements ViewBinding {
  /**
   * Backs getRoot(). The trailing underscore keeps it apart from the public rootView field, which
   * refers to the same root object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final FloatingActionButtonComponent closeButton;

  @NonNull
  public final InfoViewTemplate infoView;

  @NonNull
  public final ButtonComponent primaryButton;

  @NonNull
  public final ProgressBar progress;

  /**
   * Same object as rootView_: bind casts the root and passes it for both constructor arguments.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ButtonComponent secondaryButton;

  private FragmentTroubleshootingSupportBinding(@NonNull ConstraintLayout rootView_,
      @NonNull FloatingActionButtonComponent closeButton, @NonNull InfoViewTemplate infoView,
      @NonNull ButtonComponent primaryButton, @NonNull ProgressBar progress,
      @NonNull ConstraintLayout rootView, @NonNull ButtonComponent secondaryButton) {
    this.rootView_ = rootView_;
    this.closeButton = closeButton;
    this.infoView = infoView;
    this.primaryButton = primaryButton;
    this.progress = progress;
    this.rootView = rootView;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentTroubleshootingSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTroubleshootingSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it after inflation
    // without attaching.
    View root = inflater.inflate(R.layout.fragment_troubleshooting_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTroubleshootingSupportBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.closeButton;
      FloatingActionButtonComponent closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.infoView;
      InfoViewTemplate infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      ButtonComponent primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Here rootView_ is the local cast of the bind parameter rootView, the reverse of the field
      // naming, and it becomes the public rootView field. The cast runs before secondaryButton is
      // checked, so a root that is not a ConstraintLayout fails with ClassCastException ahead of
      // that lookup.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.secondaryButton;
      ButtonComponent secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      return new FragmentTroubleshootingSupportBinding((ConstraintLayout) rootView, closeButton,
          infoView, primaryButton, progress, rootView_, secondaryButton);
    }
    // For example, if closeButton, infoView and primaryButton are found but progress is not, id is
    // R.id.progress and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
