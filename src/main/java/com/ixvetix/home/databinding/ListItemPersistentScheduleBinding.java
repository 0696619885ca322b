/*
 * Exposes the five child views of the persistent schedule list item on a LinearLayout root: the
 * region names, the enabling switch, and the day, time and time-period texts. inflate builds the
 * tree and passes it to bind. bind requires every child to be present and stops at the first one
 * that is absent. The root is reachable only through getRoot; there is no container field for it.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class ListItemPersistentScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView regionNames;

  /**
   * An android.widget.Switch, so its checked state is read and set through the platform
   * CompoundButton methods.
   */
  @NonNull
  public final Switch scheduleEnabled;

  @NonNull
  public final CustomTextView scheduledDays;

  @NonNull
  public final CustomTextView scheduledTime;

  @NonNull
  public final CustomTextView scheduledTimePeriod;

  private ListItemPersistentScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView regionNames, @NonNull Switch scheduleEnabled,
      @NonNull CustomTextView scheduledDays, @NonNull CustomTextView scheduledTime,
      @NonNull CustomTextView scheduledTimePeriod) {
    this.rootView = rootView;
    this.regionNames = regionNames;
    this.scheduleEnabled = scheduleEnabled;
    this.scheduledDays = scheduledDays;
    this.scheduledTime = scheduledTime;
    this.scheduledTimePeriod = scheduledTimePeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPersistentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPersistentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done below with addView, so bind
    // always receives the item's own root rather than the parent.
    View root = inflater.inflate(R.layout.list_item_persistent_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPersistentScheduleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.regionNames;
      CustomTextView regionNames = ViewBindings.findChildViewById(rootView, id);
      if (regionNames == null) {
        break missingId;
      }

      id = R.id.scheduleEnabled;
      Switch scheduleEnabled = ViewBindings.findChildViewById(rootView, id);
      if (scheduleEnabled == null) {
        break missingId;
      }

      id = R.id.scheduledDays;
      CustomTextView scheduledDays = ViewBindings.findChildViewById(rootView, id);
      if (scheduledDays == null) {
        break missingId;
      }

      id = R.id.scheduledTime;
      CustomTextView scheduledTime = ViewBindings.findChildViewById(rootView, id);
      if (scheduledTime == null) {
        break missingId;
      }

      id = R.id.scheduledTimePeriod;
      CustomTextView scheduledTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (scheduledTimePeriod == null) {
        break missingId;
      }

      // All five lookups succeeded; the root is cast to LinearLayout, which throws
      // ClassCastException if the layout root has another type.
      return new ListItemPersistentScheduleBinding((LinearLayout) rootView, regionNames,
          scheduleEnabled, scheduledDays, scheduledTime, scheduledTimePeriod);
    }
    // Example: if scheduledTime is missing, the first three lookups pass, id is left at
    // R.id.scheduledTime, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
