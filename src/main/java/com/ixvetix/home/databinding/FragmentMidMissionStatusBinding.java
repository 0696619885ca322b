/*
 * Binds the mid-mission status layout, whose RelativeLayout root holds one required LinearLayout
 * child, into an immutable holder. Either inflate overload builds the layout and passes its root
 * to bind. bind checks for that child and either returns the holder or throws with the missing
 * id's name.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class FragmentMidMissionStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout robotStatusMidMission;

  private FragmentMidMissionStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout robotStatusMidMission) {
    this.rootView = rootView;
    this.robotStatusMidMission = robotStatusMidMission;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMidMissionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMidMissionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // A given parent only supplies layout params here; attaching happens in the next step, which
    // needs a non-null parent whenever attachToRoot is true.
    View root = inflater.inflate(R.layout.fragment_mid_mission_status, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMidMissionStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, the label still sends a missing view to the shared error path below,
    // where id names robotStatusMidMission.
    missingId: {
      id = R.id.robotStatusMidMission;
      LinearLayout robotStatusMidMission = ViewBindings.findChildViewById(rootView, id);
      if (robotStatusMidMission == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FragmentMidMissionStatusBinding((RelativeLayout) rootView, robotStatusMidMission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
