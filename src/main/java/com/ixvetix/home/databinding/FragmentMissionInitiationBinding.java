/*
 * Wraps a layout whose root is itself a FragmentContainerView, so nothing needs to be looked up.
 * bind casts the root once and exposes that same object both through getRoot and as
 * missionInitiationContainer.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.ixvetix.home.R;

public final class FragmentMissionInitiationBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView missionInitiationContainer;

  private FragmentMissionInitiationBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView missionInitiationContainer) {
    this.rootView = rootView;
    this.missionInitiationContainer = missionInitiationContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissionInitiationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissionInitiationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mission_initiation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissionInitiationBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check a null root would yield a binding
    // with two null fields instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; a root of any other view type throws ClassCastException.
    FragmentContainerView missionInitiationContainer = (FragmentContainerView) rootView;

    return new FragmentMissionInitiationBinding((FragmentContainerView) rootView,
        missionInitiationContainer);
  }
}
