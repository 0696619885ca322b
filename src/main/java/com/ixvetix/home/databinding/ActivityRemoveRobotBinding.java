/*
 * Binds the views of the activity_remove_robot layout to typed final fields. Both inflate
 * overloads end in bind. bind looks up each required child by id and wraps the included toolbar in
 * its own binding. It builds the instance only once every view is found; otherwise it throws,
 * naming the first id it could not find.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.databinding.LayoutToolbarBinding;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class ActivityRemoveRobotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView descText;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ButtonComponent removeButton;

  @NonNull
  public final LinearLayout titleContainer;

  /**
   * Holds a binding for the included toolbar layout rather than the raw view, so the toolbar's
   * children are reached through it.
   */
  @NonNull
  public final LayoutToolbarBinding toolbarInclude;

  private ActivityRemoveRobotBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView descText, @NonNull ProgressBar loading,
      @NonNull ButtonComponent removeButton, @NonNull LinearLayout titleContainer,
      @NonNull LayoutToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.descText = descText;
    this.loading = loading;
    this.removeButton = removeButton;
    this.titleContainer = titleContainer;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoveRobotBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoveRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root by hand below makes inflate return the layout's own root,
    // not the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_remove_robot, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoveRobotBinding bind(@NonNull View rootView) {
    // On a missing view, id names it for the exception below.
    int id;
    // Every break below follows a null lookup whose id was set just before it. Only full success
    // returns from inside the block, so code after the block always sees the missing view's id.
    missingId: {
      id = R.id.descText;
      CustomTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.removeButton;
      ButtonComponent removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_toolbarInclude = LayoutToolbarBinding.bind(toolbarInclude);

      // The root must be a RelativeLayout; any other root fails this cast with a
      // ClassCastException after all lookups succeed.
      return new ActivityRemoveRobotBinding((RelativeLayout) rootView, descText, loading,
          removeButton, titleContainer, binding_toolbarInclude);
    }
    // getResourceName gives the package:type/entry form, so a missing descText yields a message
    // ending in id/descText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
