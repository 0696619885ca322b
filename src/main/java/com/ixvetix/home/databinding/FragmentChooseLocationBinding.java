/*
 * Binds the fragment_choose_location layout, with a LinearLayout root, to a RadioGroup, two
 * CustomRadioButton views, a FrameLayout and two LinearLayout fields. bind looks up five children
 * by ID and takes the sixth field, scheduleLocationLayout, straight from the root, then builds the
 * binding. A missing child makes it throw with that ID's resource name.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomRadioButton;
import com.ixvetix.home.R;

public final class FragmentChooseLocationBinding implements ViewBinding {
  /**
   * Same object as scheduleLocationLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRadioButton scheduleLocationAll;

  @NonNull
  public final FrameLayout scheduleLocationChooseRoomFrame;

  @NonNull
  public final LinearLayout scheduleLocationContentFrame;

  @NonNull
  public final RadioGroup scheduleLocationGroup;

  /**
   * Not looked up by ID: bind assigns the root itself here, so this field and getRoot refer to one
   * view.
   */
  @NonNull
  public final LinearLayout scheduleLocationLayout;

  @NonNull
  public final CustomRadioButton scheduleLocationRoom;

  private FragmentChooseLocationBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRadioButton scheduleLocationAll,
      @NonNull FrameLayout scheduleLocationChooseRoomFrame,
      @NonNull LinearLayout scheduleLocationContentFrame,
      @NonNull RadioGroup scheduleLocationGroup, @NonNull LinearLayout scheduleLocationLayout,
      @NonNull CustomRadioButton scheduleLocationRoom) {
    this.rootView = rootView;
    this.scheduleLocationAll = scheduleLocationAll;
    this.scheduleLocationChooseRoomFrame = scheduleLocationChooseRoomFrame;
    this.scheduleLocationContentFrame = scheduleLocationContentFrame;
    this.scheduleLocationGroup = scheduleLocationGroup;
    this.scheduleLocationLayout = scheduleLocationLayout;
    this.scheduleLocationRoom = scheduleLocationRoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not parent. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_choose_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseLocationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup first sets id, so a break reports the first missing child. For example, if
    // scheduleLocationAll and scheduleLocationChooseRoomFrame exist but
    // scheduleLocationContentFrame does not, id is R.id.scheduleLocationContentFrame.
    missingId: {
      id = R.id.scheduleLocationAll;
      CustomRadioButton scheduleLocationAll = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLocationAll == null) {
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

      // Taken from the root by cast, not by lookup, so id is not changed and this step cannot
      // break. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout scheduleLocationLayout = (LinearLayout) rootView;

      // Last lookup; reached only after the four lookups before it and the root cast succeed.
      id = R.id.scheduleLocationRoom;
      CustomRadioButton scheduleLocationRoom = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLocationRoom == null) {
        break missingId;
      }

      return new FragmentChooseLocationBinding((LinearLayout) rootView, scheduleLocationAll,
          scheduleLocationChooseRoomFrame, scheduleLocationContentFrame, scheduleLocationGroup,
          scheduleLocationLayout, scheduleLocationRoom);
    }
    // Reached only after a break, with id holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
