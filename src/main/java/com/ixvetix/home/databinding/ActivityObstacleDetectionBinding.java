/*
 * Binds the obstacle detection layout: bind looks up two selectable rows and an included toolbar,
 * and the private constructor stores them with the RelativeLayout root. inflate only builds the
 * tree and passes it to bind, so every path yields either all references or a NullPointerException
 * naming the first missing id, checked in the order gentleModeOffRow, gentleModeOnRow,
 * headerInclude.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.databinding.LayoutToolbarBinding;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class ActivityObstacleDetectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SelectableRowComponent gentleModeOffRow;

  @NonNull
  public final SelectableRowComponent gentleModeOnRow;

  /**
   * Typed binding for the included toolbar layout from the common UI package, built from the
   * include's root view during bind.
   */
  @NonNull
  public final LayoutToolbarBinding headerInclude;

  private ActivityObstacleDetectionBinding(@NonNull RelativeLayout rootView,
      @NonNull SelectableRowComponent gentleModeOffRow,
      @NonNull SelectableRowComponent gentleModeOnRow,
      @NonNull LayoutToolbarBinding headerInclude) {
    this.rootView = rootView;
    this.gentleModeOffRow = gentleModeOffRow;
    this.gentleModeOnRow = gentleModeOnRow;
    this.headerInclude = headerInclude;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityObstacleDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since it is dereferenced to add the inflated
   * root.
   */
  @NonNull
  public static ActivityObstacleDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but inflate does not attach, so the returned view is this
    // layout's root rather than the parent.
    View root = inflater.inflate(R.layout.activity_obstacle_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityObstacleDetectionBinding bind(@NonNull View rootView) {
    // Set before each lookup so the code after the labeled block knows which id was missing.
    int id;
    missingId: {
      id = R.id.gentleModeOffRow;
      SelectableRowComponent gentleModeOffRow = ViewBindings.findChildViewById(rootView, id);
      if (gentleModeOffRow == null) {
        break missingId;
      }

      id = R.id.gentleModeOnRow;
      SelectableRowComponent gentleModeOnRow = ViewBindings.findChildViewById(rootView, id);
      if (gentleModeOnRow == null) {
        break missingId;
      }

      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // The toolbar binding checks its own children and can throw for an id inside the include.
      LayoutToolbarBinding binding_headerInclude = LayoutToolbarBinding.bind(headerInclude);

      // rootView is cast only here, after all lookups, so a root that is not a RelativeLayout
      // fails with ClassCastException rather than a missing-id message.
      return new ActivityObstacleDetectionBinding((RelativeLayout) rootView, gentleModeOffRow,
          gentleModeOnRow, binding_headerInclude);
    }
    // Converts the last id tried into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
