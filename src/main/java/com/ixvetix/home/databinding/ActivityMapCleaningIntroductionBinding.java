/*
 * Binds the activity_map_cleaning_introduction layout to typed view references. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds each required child by id
 * and hands them all to the private constructor, and it can also be called directly on a root
 * inflated elsewhere. A missing child aborts with an exception, so a partly filled binding is
 * never returned.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomToolbar;
import com.ixvetix.home.R;

public final class ActivityMapCleaningIntroductionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final FrameLayout informationFragmentContainer;

  @NonNull
  public final ButtonComponent nextButton;

  @NonNull
  public final ButtonComponent startCleaningButton;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Private, so instances come only from bind, after every child lookup has returned non-null.
   */
  private ActivityMapCleaningIntroductionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull FrameLayout informationFragmentContainer,
      @NonNull ButtonComponent nextButton, @NonNull ButtonComponent startCleaningButton,
      @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.informationFragmentContainer = informationFragmentContainer;
    this.nextButton = nextButton;
    this.startCleaningButton = startCleaningButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapCleaningIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapCleaningIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent still supplies layout params while
    // inflate returns the layout's own root instead of the parent; addView then does the
    // attaching.
    View root = inflater.inflate(R.layout.activity_map_cleaning_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapCleaningIntroductionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.informationFragmentContainer;
      FrameLayout informationFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (informationFragmentContainer == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ButtonComponent nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.startCleaningButton;
      ButtonComponent startCleaningButton = ViewBindings.findChildViewById(rootView, id);
      if (startCleaningButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs only once every child was found, so a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityMapCleaningIntroductionBinding((RelativeLayout) rootView, buttonsContainer,
          informationFragmentContainer, nextButton, startCleaningButton, toolbar);
    }
    // id holds the last id assigned before the break: if nextButton is absent it is
    // R.id.nextButton, and the package:type/entry resource name makes the message end in
    // id/nextButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
