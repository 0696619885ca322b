/*
 * Exposes the nine children of the fragment_schedule_location layout, whose root is a
 * LinearLayout. The inflate overloads build the tree and call bind. bind looks up every child by
 * id and throws NullPointerException naming the first one not found, so a returned instance has
 * all fields set. The fields are final, so each instance refers to one view tree for its whole
 * life.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomRadioButton;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentScheduleLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRadioButton scheduleLocationAll;

  @NonNull
  public final CustomTextView scheduleLocationAllDescription;

  /**
   * Declared as plain View, so the lookup accepts any view type with this id.
   */
  @NonNull
  public final View scheduleLocationChooseRoomDivider;

  @NonNull
  public final FrameLayout scheduleLocationChooseRoomFrame;

  @NonNull
  public final LinearLayout scheduleLocationContentFrame;

  @NonNull
  public final RadioGroup scheduleLocationGroup;

  @NonNull
  public final ProgressBar scheduleLocationLoading;

  @NonNull
  public final CustomRadioButton scheduleLocationRoom;

  @NonNull
  public final CustomTextView scheduleLocationStillLearning;

  private FragmentScheduleLocationBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRadioButton scheduleLocationAll,
      @NonNull CustomTextView scheduleLocationAllDescription,
      @NonNull View scheduleLocationChooseRoomDivider,
      @NonNull FrameLayout scheduleLocationChooseRoomFrame,
      @NonNull LinearLayout scheduleLocationContentFrame,
      @NonNull RadioGroup scheduleLocationGroup, @NonNull ProgressBar scheduleLocationLoading,
      @NonNull CustomRadioButton scheduleLocationRoom,
      @NonNull CustomTextView scheduleLocationStillLearning) {
    this.rootView = rootView;
    this.scheduleLocationAll = scheduleLocationAll;
    this.scheduleLocationAllDescription = scheduleLocationAllDescription;
    this.scheduleLocationChooseRoomDivider = scheduleLocationChooseRoomDivider;
    this.scheduleLocationChooseRoomFrame = scheduleLocationChooseRoomFrame;
    this.scheduleLocationContentFrame = scheduleLocationContentFrame;
    this.scheduleLocationGroup = scheduleLocationGroup;
    this.scheduleLocationLoading = scheduleLocationLoading;
    this.scheduleLocationRoom = scheduleLocationRoom;
    this.scheduleLocationStillLearning = scheduleLocationStillLearning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root is neither attached nor given layout params from a container.
   */
  @NonNull
  public static FragmentScheduleLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is never forwarded to the inflater, so bind works on the layout's own root.
   * Attaching is done by addView afterwards, which needs a non-null parent whenever attachToParent
   * is true. A given parent still supplies layout params during inflation.
   */
  @NonNull
  public static FragmentScheduleLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_schedule_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id variable is set before each search, so after a break it names the child that failed.
   * For example, if the first five lookups succeed and scheduleLocationGroup is absent, id holds
   * R.id.scheduleLocationGroup, and scheduleLocationLoading and the later children are not
   * searched.
   */
  @NonNull
  public static FragmentScheduleLocationBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.scheduleLocationAll;
      CustomRadioButton scheduleLocationAll = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLocationAll == null) {
        break missingId;
      }

      id = R.id.scheduleLocationAllDescription;
      CustomTextView scheduleLocationAllDescription = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLocationAllDescription == null) {
        break missingId;
      }

      id = R.id.scheduleLocationChooseRoomDivider;
      View scheduleLocationChooseRoomDivider = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLocationChooseRoomDivider == null) {
        break missingId;
      }

      id = R.id.scheduleLocationChooseRoomFrame;
      FrameLayout scheduleLocationChooseRoomFrame = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLocationChooseRoomFrame == null) {
        break missingId;
      }

      id = R.id.scheduleLocationContentFrame;
      LinearLayout scheduleLocationContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLocationContentFrame == null) {
        break missingId;
      }

      id = R.id.scheduleLocationGroup;
      RadioGroup scheduleLocationGroup = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLocationGroup == null) {
        break missingId;
      }

      id = R.id.scheduleLocationLoading;
      ProgressBar scheduleLocationLoading = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLocationLoading == null) {
        break missingId;
      }

      id = R.id.scheduleLocationRoom;
      CustomRadioButton scheduleLocationRoom = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLocationRoom == null) {
        break missingId;
      }

      id = R.id.scheduleLocationStillLearning;
      CustomTextView scheduleLocationStillLearning = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLocationStillLearning == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      // scheduleLocationAll and scheduleLocationRoom are both CustomRadioButton, and
      // scheduleLocationAllDescription and scheduleLocationStillLearning are both CustomTextView.
      // Swapping either pair would compile but bind the wrong view, so the argument order must
      // follow the constructor.
      return new FragmentScheduleLocationBinding((LinearLayout) rootView, scheduleLocationAll,
          scheduleLocationAllDescription, scheduleLocationChooseRoomDivider,
          scheduleLocationChooseRoomFrame, scheduleLocationContentFrame, scheduleLocationGroup,
          scheduleLocationLoading, scheduleLocationRoom, scheduleLocationStillLearning);
    }
    // Reached only after a break. getResourceName turns the stored int into a readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
