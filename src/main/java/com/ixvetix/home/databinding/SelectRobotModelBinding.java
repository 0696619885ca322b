/*
 * Binds the robot model selection layout: a LinearLayout root with a divider, a header title, a
 * RecyclerView and a progress spinner. bind resolves them, either after inflate or from an
 * existing tree. The binding only holds references; filling the RecyclerView and showing or hiding
 * the spinner is left to code that uses the fields.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class SelectRobotModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomTextView headerTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar spinner;

  private SelectRobotModelBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull CustomTextView headerTitle, @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.divider = divider;
    this.headerTitle = headerTitle;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectRobotModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectRobotModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is created unattached. addView follows only when attachToParent is true, and then
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.select_robot_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectRobotModelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The layout ID is header_title while the field is headerTitle. A missing view is reported
      // under the layout's resource name, header_title.
      id = R.id.header_title;
      CustomTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // If a view with this ID has a class other than the declared one, it fails here with
      // ClassCastException, not with the missing-view message.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; otherwise it throws ClassCastException.
      return new SelectRobotModelBinding((LinearLayout) rootView, divider, headerTitle, recyclerView,
          spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
