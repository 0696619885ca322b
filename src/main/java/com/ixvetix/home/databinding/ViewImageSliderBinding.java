/*
 * Binds view_image_slider, a LinearLayout root pairing a TabLayout of dots with a ViewPager2, and
 * exposes both as fields. bind requires both children and reports the first absent one by resource
 * name. inflate funnels into bind after creating the view tree.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixvetix.home.R;

public final class ViewImageSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only holds the TabLayout; nothing in this binding links it to viewPager2's page changes.
   */
  @NonNull
  public final TabLayout dotsLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private ViewImageSliderBinding(@NonNull LinearLayout rootView, @NonNull TabLayout dotsLayout,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.dotsLayout = dotsLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added to parent by addView. With false the tree stays
   * detached, though its layout params still come from parent if one is given.
   */
  @NonNull
  public static ViewImageSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_image_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageSliderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.dotsLayout;
      TabLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ViewImageSliderBinding((LinearLayout) rootView, dotsLayout, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
