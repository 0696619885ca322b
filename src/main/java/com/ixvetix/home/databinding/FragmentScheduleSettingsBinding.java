/*
 * Wraps the fragment_schedule_settings layout in a binding that holds its LinearLayout root, a
 * FrameLayout and a CustomTextView. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up the two children by id and fills the final fields, so a tree lacking either
 * child fails there with a NullPointerException that names the id.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentScheduleSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout inlinePreferences;

  @NonNull
  public final CustomTextView settingDesc;

  private FragmentScheduleSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout inlinePreferences, @NonNull CustomTextView settingDesc) {
    this.rootView = rootView;
    this.inlinePreferences = inlinePreferences;
    this.settingDesc = settingDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout root itself, with parent
    // only supplying its layout params. Attaching is done by hand below, so the binding always
    // wraps the layout root and never parent.
    View root = inflater.inflate(R.layout.fragment_schedule_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.inlinePreferences;
      FrameLayout inlinePreferences = ViewBindings.findChildViewById(rootView, id);
      if (inlinePreferences == null) {
        break missingId;
      }

      id = R.id.settingDesc;
      CustomTextView settingDesc = ViewBindings.findChildViewById(rootView, id);
      if (settingDesc == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root class throws
      // ClassCastException here, even after both children were found.
      return new FragmentScheduleSettingsBinding((LinearLayout) rootView, inlinePreferences,
          settingDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
