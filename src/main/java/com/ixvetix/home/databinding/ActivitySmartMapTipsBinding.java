/*
 * Gives typed access to the two views of the activity_smart_map_tips layout, a cancel ImageButton
 * and a CustomViewPager, under a LinearLayout root. Inflate builds the tree and forwards its root
 * to bind. Bind looks both views up and throws on the first one missing, so an instance that
 * exists always holds non-null references to both.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomViewPager;
import com.ixvetix.home.R;

public final class ActivitySmartMapTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final CustomViewPager viewPager;

  private ActivitySmartMapTipsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton cancelButton, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartMapTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartMapTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_smart_map_tips, parent, false);
    if (attachToParent) {
      // Attaching by hand here, not inside inflate, keeps bind working on the layout's root
      // instead of on the parent the inflater would otherwise return.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartMapTipsBinding bind(@NonNull View rootView) {
    // A missing view leaves its ID in id and breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.cancelButton;
      // findChildViewById is generic, so this declared type decides the cast: a view with this ID
      // but another class throws ClassCastException here, not the missing-view error.
      ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Both lookups have passed; only a root that is not a LinearLayout can still fail, through
      // the cast.
      return new ActivitySmartMapTipsBinding((LinearLayout) rootView, cancelButton, viewPager);
    }
    // Reached only by a break, with id holding the ID of whichever view was missing:
    // cancelButton's if both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
