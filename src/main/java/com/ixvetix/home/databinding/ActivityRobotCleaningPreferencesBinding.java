/*
 * Binds the activity_robot_cleaning_preferences layout. Its root view is also exposed as
 * cleanModeContainer, next to an included toolbar binding and a fragment container. inflate
 * produces the root and calls bind. bind casts the root, then looks up the two children in order
 * and throws a NullPointerException naming the first id it cannot find.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.databinding.LayoutToolbarBinding;
import com.ixvetix.home.R;

public final class ActivityRobotCleaningPreferencesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object that getRoot returns, because bind assigns the cast root here instead of
   * looking up a child.
   */
  @NonNull
  public final RelativeLayout cleanModeContainer;

  @NonNull
  public final LayoutToolbarBinding headerInclude;

  /**
   * The view with id preferences_fragment_container, typed as a FrameLayout.
   */
  @NonNull
  public final FrameLayout preferencesFragmentContainer;

  private ActivityRobotCleaningPreferencesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cleanModeContainer, @NonNull LayoutToolbarBinding headerInclude,
      @NonNull FrameLayout preferencesFragmentContainer) {
    this.rootView = rootView;
    this.cleanModeContainer = cleanModeContainer;
    this.headerInclude = headerInclude;
    this.preferencesFragmentContainer = preferencesFragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRobotCleaningPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRobotCleaningPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout root that bind casts.
    View root = inflater.inflate(R.layout.activity_robot_cleaning_preferences, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRobotCleaningPreferencesBinding bind(@NonNull View rootView) {
    // On a missing view, id names it for the exception below.
    RelativeLayout cleanModeContainer = (RelativeLayout) rootView;
    // The cast above runs before any lookup. A root that is not a RelativeLayout therefore fails
    // with a ClassCastException even when both children exist.
    int id;
    missingId: {
      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // The toolbar binding is built before the container is checked. If the container turns out
      // to be missing, this binding is dropped when the exception is thrown.
      LayoutToolbarBinding binding_headerInclude = LayoutToolbarBinding.bind(headerInclude);

      id = R.id.preferences_fragment_container;
      FrameLayout preferencesFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (preferencesFragmentContainer == null) {
        break missingId;
      }

      // Passes the root twice: once as the root and once as cleanModeContainer.
      return new ActivityRobotCleaningPreferencesBinding((RelativeLayout) rootView,
          cleanModeContainer, binding_headerInclude, preferencesFragmentContainer);
    }
    // A missing container is reported by its resource name, ending in
    // id/preferences_fragment_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
