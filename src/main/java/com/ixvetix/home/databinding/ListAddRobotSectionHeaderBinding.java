/*
 * Holds the views of the add-robot section header: a ProgressBar, a CustomTextView title and a
 * divider View, all inside a RelativeLayout root that is also exposed as sectionListHeader.
 * inflate builds the layout from resources and then calls bind; bind can also be called on a view
 * inflated elsewhere. Views are looked up in field order, and the first missing one aborts binding
 * with a NullPointerException.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class ListAddRobotSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar addRobotSectionSpinner;

  @NonNull
  public final CustomTextView addRobotSectionTitle;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout sectionListHeader;

  private ListAddRobotSectionHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar addRobotSectionSpinner,
      @NonNull CustomTextView addRobotSectionTitle, @NonNull View divider,
      @NonNull RelativeLayout sectionListHeader) {
    this.rootView = rootView;
    this.addRobotSectionSpinner = addRobotSectionSpinner;
    this.addRobotSectionTitle = addRobotSectionTitle;
    this.divider = divider;
    this.sectionListHeader = sectionListHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAddRobotSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAddRobotSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_add_robot_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAddRobotSectionHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id of the view that
    // was not found. The code after this block turns that id into a readable name.
    missingId: {
      id = R.id.addRobotSectionSpinner;
      ProgressBar addRobotSectionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (addRobotSectionSpinner == null) {
        break missingId;
      }

      id = R.id.addRobotSectionTitle;
      CustomTextView addRobotSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (addRobotSectionTitle == null) {
        break missingId;
      }

      // divider is typed as a plain View, so the layout may use any view class for it.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The section header is the root view itself, so no lookup is needed; it is cast only after
      // the three children are found.
      RelativeLayout sectionListHeader = (RelativeLayout) rootView;

      return new ListAddRobotSectionHeaderBinding((RelativeLayout) rootView,
          addRobotSectionSpinner, addRobotSectionTitle, divider, sectionListHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
