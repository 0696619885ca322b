/*
 * Binds the activity_about_smart_maps layout, exposing its close button and paging view beside the
 * LinearLayout root. inflate builds the tree from that resource, adds it to the parent only when
 * asked, and calls bind. bind looks up cancelButton first and viewPager second, and returns a
 * binding only when both exist; otherwise it throws with the name of the missing id.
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

public final class ActivityAboutSmartMapsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final CustomViewPager viewPager;

  private ActivityAboutSmartMapsBinding(@NonNull LinearLayout rootView,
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
  public static ActivityAboutSmartMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutSmartMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater, so the inflated root is returned and bound;
    // attaching happens afterward.
    View root = inflater.inflate(R.layout.activity_about_smart_maps, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutSmartMapsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before viewPager, so if both are missing the message names only cancelButton.
      id = R.id.cancelButton;
      ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens after both lookups; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ActivityAboutSmartMapsBinding((LinearLayout) rootView, cancelButton, viewPager);
    }
    // Resolves the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
