/*
 * Binds the schedule list item layout. It either inflates the tree or accepts one already
 * inflated, looks up the day text, hour text and switch among the root's children, and keeps them
 * in final non-null fields. The root RelativeLayout is stored twice, as rootView and as
 * sundayContainer, so both fields refer to the same object.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class ScheduleListItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView scheduleDay;

  @NonNull
  public final CustomTextView scheduleHour;

  @NonNull
  public final SwitchCompat scheduleSwitch;

  @NonNull
  public final RelativeLayout sundayContainer;

  private ScheduleListItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView scheduleDay, @NonNull CustomTextView scheduleHour,
      @NonNull SwitchCompat scheduleSwitch, @NonNull RelativeLayout sundayContainer) {
    this.rootView = rootView;
    this.scheduleDay = scheduleDay;
    this.scheduleHour = scheduleHour;
    this.scheduleSwitch = scheduleSwitch;
    this.sundayContainer = sundayContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation runs without attaching, and addView below attaches only when asked. It throws
    // NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.schedule_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleListItemsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Only three children are searched. On a miss, id holds the ID just assigned, so a missing
    // scheduleHour gives a message that names scheduleHour.
    missingId: {
      id = R.id.scheduleDay;
      CustomTextView scheduleDay = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDay == null) {
        break missingId;
      }

      id = R.id.scheduleHour;
      CustomTextView scheduleHour = ViewBindings.findChildViewById(rootView, id);
      if (scheduleHour == null) {
        break missingId;
      }

      id = R.id.scheduleSwitch;
      SwitchCompat scheduleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSwitch == null) {
        break missingId;
      }

      // No lookup is needed because sundayContainer is the root itself. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout sundayContainer = (RelativeLayout) rootView;

      return new ScheduleListItemsBinding((RelativeLayout) rootView, scheduleDay, scheduleHour,
          scheduleSwitch, sundayContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
