/*
 * Binds the three children of the fragment_map_mission_header layout, a MapHeaderView and two
 * CustomTextViews, to non-null fields under a RelativeLayout root. The inflate overloads inflate
 * the layout and delegate to bind, which looks up each child by id and throws a
 * NullPointerException naming the first one missing.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.maps.ui.MapHeaderView;
import com.ixvetix.maps.ui.R;

public final class FragmentMapMissionHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MapHeaderView mapHeaderView;

  @NonNull
  public final CustomTextView missionIdText;

  @NonNull
  public final CustomTextView missionInstructionText;

  private FragmentMapMissionHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull MapHeaderView mapHeaderView, @NonNull CustomTextView missionIdText,
      @NonNull CustomTextView missionInstructionText) {
    this.rootView = rootView;
    this.mapHeaderView = mapHeaderView;
    this.missionIdText = missionIdText;
    this.missionInstructionText = missionInstructionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapMissionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapMissionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_map_mission_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapMissionHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. For example, it
    // holds missionIdText when mapHeaderView was found but that text view was not.
    missingId: {
      id = R.id.mapHeaderView;
      MapHeaderView mapHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (mapHeaderView == null) {
        break missingId;
      }

      id = R.id.missionIdText;
      CustomTextView missionIdText = ViewBindings.findChildViewById(rootView, id);
      if (missionIdText == null) {
        break missingId;
      }

      id = R.id.missionInstructionText;
      CustomTextView missionInstructionText = ViewBindings.findChildViewById(rootView, id);
      if (missionInstructionText == null) {
        break missingId;
      }

      // The root is cast without a check. A root that is not a RelativeLayout throws
      // ClassCastException here, after all three lookups have succeeded.
      return new FragmentMapMissionHeaderBinding((RelativeLayout) rootView, mapHeaderView,
          missionIdText, missionInstructionText);
    }
    // Reached only after a break; the full resource name of the missing id becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
