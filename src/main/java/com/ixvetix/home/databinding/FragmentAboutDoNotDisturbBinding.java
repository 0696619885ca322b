/*
 * Wraps the fragment_about_do_not_disturb layout, whose root FrameLayout is the only view the
 * holder exposes. inflate builds the view and hands it to bind, which looks up no children at all.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvetix.home.R;

public final class FragmentAboutDoNotDisturbBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout infoViewContainer;

  private FragmentAboutDoNotDisturbBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout infoViewContainer) {
    this.rootView = rootView;
    this.infoViewContainer = infoViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutDoNotDisturbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutDoNotDisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters from that parent
    // without adding it; the addView below does the adding when asked.
    View root = inflater.inflate(R.layout.fragment_about_do_not_disturb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutDoNotDisturbBinding bind(@NonNull View rootView) {
    // Checked by hand because the @NonNull annotation does not stop a null argument at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so infoViewContainer and getRoot() return the same object;
    // a root that is not a FrameLayout fails this cast.
    FrameLayout infoViewContainer = (FrameLayout) rootView;

    return new FragmentAboutDoNotDisturbBinding((FrameLayout) rootView, infoViewContainer);
  }
}
