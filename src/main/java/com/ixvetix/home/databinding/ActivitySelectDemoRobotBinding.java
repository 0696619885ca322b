/*
 * Wraps the demo robot selection layout. inflate builds the view tree; bind looks up an included
 * header, a loading container and a RecyclerView; and the private constructor stores them. The
 * header is held as its own nested binding. bind throws a NullPointerException naming the first of
 * the three IDs it fails to find.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class ActivitySelectDemoRobotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IrobotHeaderCommonBinding headerInclude;

  /**
   * Typed as RelativeLayout, so bind requires that type under this ID. A view of another type
   * throws ClassCastException at the assignment.
   */
  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivitySelectDemoRobotBinding(@NonNull RelativeLayout rootView,
      @NonNull IrobotHeaderCommonBinding headerInclude, @NonNull RelativeLayout loading,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headerInclude = headerInclude;
    this.loading = loading;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDemoRobotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDemoRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_demo_robot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDemoRobotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both the header and a later view are absent, the error names the
      // header.
      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups and receives the include's view
      // as its root.
      IrobotHeaderCommonBinding binding_headerInclude = IrobotHeaderCommonBinding.bind(headerInclude);

      id = R.id.loading;
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // All three lookups succeeded; the root is cast to RelativeLayout here.
      return new ActivitySelectDemoRobotBinding((RelativeLayout) rootView, binding_headerInclude,
          loading, recyclerView);
    }
    // Reports the ID that broke out of the block, by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
