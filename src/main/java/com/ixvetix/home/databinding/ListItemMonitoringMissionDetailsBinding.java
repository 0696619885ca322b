/*
 * Gives typed access to the three views of the monitoring mission details list item, which sit on
 * a ConstraintLayout root. inflate creates the tree from its layout and passes the root to bind.
 * bind looks up every child by id in a fixed order and builds the object only when all of them are
 * found.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class ListItemMonitoringMissionDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTimeTextView;

  @NonNull
  public final TextView fileNameTextView;

  @NonNull
  public final ImageView imageView;

  private ListItemMonitoringMissionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateTimeTextView, @NonNull TextView fileNameTextView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.dateTimeTextView = dateTimeTextView;
    this.fileNameTextView = fileNameTextView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMonitoringMissionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMonitoringMissionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent, if any, only supplies layout params for the root.
    // addView runs only when attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_monitoring_mission_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMonitoringMissionDetailsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.dateTimeTextView;
      TextView dateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTextView == null) {
        break missingId;
      }

      id = R.id.fileNameTextView;
      TextView fileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ListItemMonitoringMissionDetailsBinding((ConstraintLayout) rootView, dateTimeTextView,
          fileNameTextView, imageView);
    }
    // id holds the lookup that failed: if only imageView is missing, the first two lookups succeed
    // and the message names the imageView resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
