/*
 * Binds a mission maps layout whose root is itself a ViewPager with a tab control inside it. bind
 * finds the tab control among the root's descendants and reuses the root for the pager field, so
 * getRoot and viewPager return the same object. A missing tab control raises a
 * NullPointerException with its resource name.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixvetix.common.ui.view.CustomTabLayout;
import com.ixvetix.home.R;

public final class ViewpagerMissionMapsBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final CustomTabLayout tabControl;

  @NonNull
  public final ViewPager viewPager;

  private ViewpagerMissionMapsBinding(@NonNull ViewPager rootView,
      @NonNull CustomTabLayout tabControl, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabControl = tabControl;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerMissionMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerMissionMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is a separate step taken when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.viewpager_mission_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerMissionMapsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tabControl;
      CustomTabLayout tabControl = ViewBindings.findChildViewById(rootView, id);
      if (tabControl == null) {
        break missingId;
      }

      // findChildViewById searches below the root. The pager is the root, so it is obtained by
      // casting rather than by lookup.
      ViewPager viewPager = (ViewPager) rootView;

      return new ViewpagerMissionMapsBinding((ViewPager) rootView, tabControl, viewPager);
    }
    // tabControl is the only lookup, so this always names it when reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
