/*
 * Binds the fragment_mission_go_to_map_privacy layout: a RelativeLayout root with two required
 * children, a FrameLayout headerContainer and a plain View statusBarScrim. Both inflate overloads
 * inflate without attaching and pass the root to bind. bind finds headerContainer and then
 * statusBarScrim by id, and builds the binding only if both exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class FragmentMissionGoToMapPrivacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final View statusBarScrim;

  private FragmentMissionGoToMapPrivacyBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout headerContainer, @NonNull View statusBarScrim) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.statusBarScrim = statusBarScrim;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissionGoToMapPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissionGoToMapPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's own root comes back for bind. A true
    // attachToParent then adds that root with addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_mission_go_to_map_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissionGoToMapPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // If headerContainer is missing, id still holds its id at the break, so the message names
    // headerContainer and statusBarScrim is never looked up.
    missingId: {
      id = R.id.headerContainer;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.statusBarScrim;
      View statusBarScrim = ViewBindings.findChildViewById(rootView, id);
      if (statusBarScrim == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Otherwise ClassCastException is thrown
      // even though both lookups succeeded.
      return new FragmentMissionGoToMapPrivacyBinding((RelativeLayout) rootView, headerContainer,
          statusBarScrim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
