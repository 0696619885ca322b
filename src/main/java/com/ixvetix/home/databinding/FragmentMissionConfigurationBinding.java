/*
 * Binds the mission configuration layout, whose root LinearLayout is itself the components
 * container, so both fields point to the same view and no child lookup takes place. inflate passes
 * the root to bind as usual.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvetix.home.R;

public final class FragmentMissionConfigurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout missionConfigurationComponentsContainer;

  private FragmentMissionConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout missionConfigurationComponentsContainer) {
    this.rootView = rootView;
    this.missionConfigurationComponentsContainer = missionConfigurationComponentsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissionConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissionConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.fragment_mission_configuration, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissionConfigurationBinding bind(@NonNull View rootView) {
    // An explicit check takes the place of the missing-id path, since there is no child id to
    // report; a null root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container id sits on the root itself, so the root is reused instead of searched for; a
    // root that is not a LinearLayout throws ClassCastException at this cast.
    LinearLayout missionConfigurationComponentsContainer = (LinearLayout) rootView;
    return new FragmentMissionConfigurationBinding((LinearLayout) rootView,
        missionConfigurationComponentsContainer);
  }
}
