/*
 * Binds the fragment_schedule_time layout to seventeen typed view fields plus its LinearLayout
 * root. These are a start and an end time text view with their labels and layouts, a RadioGroup,
 * two CustomRadioButton fields, and seven CustomCheckedTextView fields named for the weekdays.
 * Both inflate overloads end in bind, which resolves every field from the tree once. The fields
 * are final, so a binding always points at the tree it was built from, and a new tree needs a new
 * binding.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomCheckedTextView;
import com.ixvetix.common.ui.view.CustomRadioButton;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentScheduleTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView scheduleChangeTime;

  @NonNull
  public final CustomTextView scheduleChangeTimeEnd;

  @NonNull
  public final LinearLayout scheduleDaysLayout;

  /**
   * The weekday fields are declared in alphabetical rather than calendar order, matching the
   * lookup order in bind. Code that walks the days from Monday to Sunday must list them in that
   * order itself.
   */
  @NonNull
  public final CustomCheckedTextView scheduleFriday;

  @NonNull
  public final CustomCheckedTextView scheduleMonday;

  @NonNull
  public final CustomRadioButton scheduleOnce;

  @NonNull
  public final CustomTextView scheduleOnceDescription;

  @NonNull
  public final CustomCheckedTextView scheduleSaturday;

  @NonNull
  public final CustomCheckedTextView scheduleSunday;

  @NonNull
  public final CustomCheckedTextView scheduleThursday;

  @NonNull
  public final CustomCheckedTextView scheduleTuesday;

  /**
   * Typed only as RadioGroup. The scheduleOnce and scheduleWeekly fields are separate references,
   * each found by its own id rather than taken from this group.
   */
  @NonNull
  public final RadioGroup scheduleTypeGroup;

  @NonNull
  public final CustomCheckedTextView scheduleWednesday;

  @NonNull
  public final CustomRadioButton scheduleWeekly;

  @NonNull
  public final CustomTextView startTimeHeader;

  @NonNull
  public final LinearLayout timeEndLinearLayout;

  @NonNull
  public final CustomTextView timeEndTextView;

  /**
   * Private, so instances only come from bind, where every argument has already been found in the
   * tree. Seven CustomCheckedTextView parameters sit side by side, so a swapped argument here or
   * in the call in bind still compiles; keep both orders in step with the field list.
   */
  private FragmentScheduleTimeBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView scheduleChangeTime, @NonNull CustomTextView scheduleChangeTimeEnd,
      @NonNull LinearLayout scheduleDaysLayout, @NonNull CustomCheckedTextView scheduleFriday,
      @NonNull CustomCheckedTextView scheduleMonday, @NonNull CustomRadioButton scheduleOnce,
      @NonNull CustomTextView scheduleOnceDescription,
      @NonNull CustomCheckedTextView scheduleSaturday, @NonNull CustomCheckedTextView scheduleSunday,
      @NonNull CustomCheckedTextView scheduleThursday, @NonNull CustomCheckedTextView scheduleTuesday,
      @NonNull RadioGroup scheduleTypeGroup, @NonNull CustomCheckedTextView scheduleWednesday,
      @NonNull CustomRadioButton scheduleWeekly, @NonNull CustomTextView startTimeHeader,
      @NonNull LinearLayout timeEndLinearLayout, @NonNull CustomTextView timeEndTextView) {
    this.rootView = rootView;
    this.scheduleChangeTime = scheduleChangeTime;
    this.scheduleChangeTimeEnd = scheduleChangeTimeEnd;
    this.scheduleDaysLayout = scheduleDaysLayout;
    this.scheduleFriday = scheduleFriday;
    this.scheduleMonday = scheduleMonday;
    this.scheduleOnce = scheduleOnce;
    this.scheduleOnceDescription = scheduleOnceDescription;
    this.scheduleSaturday = scheduleSaturday;
    this.scheduleSunday = scheduleSunday;
    this.scheduleThursday = scheduleThursday;
    this.scheduleTuesday = scheduleTuesday;
    this.scheduleTypeGroup = scheduleTypeGroup;
    this.scheduleWednesday = scheduleWednesday;
    this.scheduleWeekly = scheduleWeekly;
    this.startTimeHeader = startTimeHeader;
    this.timeEndLinearLayout = timeEndLinearLayout;
    this.timeEndTextView = timeEndTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the layout root; parent, if given, only shapes
    // the root's layout params. When attachToParent is true, parent must be non-null, because
    // addView is called on it below.
    View root = inflater.inflate(R.layout.fragment_schedule_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleTimeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error below.
    int id;
    // The checks run in alphabetical id order, so when several views are absent the error names
    // the first in that order. For example, with scheduleMonday and scheduleFriday both missing,
    // the break happens at scheduleFriday and the message names it.
    missingId: {
      id = R.id.scheduleChangeTime;
      // findChildViewById searches the descendants of rootView but not rootView itself. Its
      // generic result is cast to the declared type, so a view with the right id but another class
      // throws ClassCastException instead of the missing-view error.
      CustomTextView scheduleChangeTime = ViewBindings.findChildViewById(rootView, id);
      if (scheduleChangeTime == null) {
        break missingId;
      }

      id = R.id.scheduleChangeTimeEnd;
      CustomTextView scheduleChangeTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (scheduleChangeTimeEnd == null) {
        break missingId;
      }

      id = R.id.scheduleDaysLayout;
      LinearLayout scheduleDaysLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDaysLayout == null) {
        break missingId;
      }

      id = R.id.scheduleFriday;
      CustomCheckedTextView scheduleFriday = ViewBindings.findChildViewById(rootView, id);
      if (scheduleFriday == null) {
        break missingId;
      }

      id = R.id.scheduleMonday;
      CustomCheckedTextView scheduleMonday = ViewBindings.findChildViewById(rootView, id);
      if (scheduleMonday == null) {
        break missingId;
      }

      id = R.id.scheduleOnce;
      CustomRadioButton scheduleOnce = ViewBindings.findChildViewById(rootView, id);
      if (scheduleOnce == null) {
        break missingId;
      }

      id = R.id.scheduleOnceDescription;
      CustomTextView scheduleOnceDescription = ViewBindings.findChildViewById(rootView, id);
      if (scheduleOnceDescription == null) {
        break missingId;
      }

      id = R.id.scheduleSaturday;
      CustomCheckedTextView scheduleSaturday = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSaturday == null) {
        break missingId;
      }

      id = R.id.scheduleSunday;
      CustomCheckedTextView scheduleSunday = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSunday == null) {
        break missingId;
      }

      id = R.id.scheduleThursday;
      CustomCheckedTextView scheduleThursday = ViewBindings.findChildViewById(rootView, id);
      if (scheduleThursday == null) {
        break missingId;
      }

      id = R.id.scheduleTuesday;
      CustomCheckedTextView scheduleTuesday = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTuesday == null) {
        break missingId;
      }

      id = R.id.scheduleTypeGroup;
      RadioGroup scheduleTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTypeGroup == null) {
        break missingId;
      }

      id = R.id.scheduleWednesday;
      CustomCheckedTextView scheduleWednesday = ViewBindings.findChildViewById(rootView, id);
      if (scheduleWednesday == null) {
        break missingId;
      }

      id = R.id.scheduleWeekly;
      CustomRadioButton scheduleWeekly = ViewBindings.findChildViewById(rootView, id);
      if (scheduleWeekly == null) {
        break missingId;
      }

      id = R.id.startTimeHeader;
      CustomTextView startTimeHeader = ViewBindings.findChildViewById(rootView, id);
      if (startTimeHeader == null) {
        break missingId;
      }

      id = R.id.timeEndLinearLayout;
      LinearLayout timeEndLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeEndLinearLayout == null) {
        break missingId;
      }

      id = R.id.timeEndTextView;
      CustomTextView timeEndTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeEndTextView == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The root is cast to LinearLayout, so a
      // tree with any other root class throws ClassCastException here.
      return new FragmentScheduleTimeBinding((LinearLayout) rootView, scheduleChangeTime,
          scheduleChangeTimeEnd, scheduleDaysLayout, scheduleFriday, scheduleMonday, scheduleOnce,
          scheduleOnceDescription, scheduleSaturday, scheduleSunday, scheduleThursday,
          scheduleTuesday, scheduleTypeGroup, scheduleWednesday, scheduleWeekly, startTimeHeader,
          timeEndLinearLayout, timeEndTextView);
    }
    // getResourceName turns the int id back into its full package:type/entry name, so the message
    // ends in id/ followed by the layout's id name. It throws Resources.NotFoundException for an
    // id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
