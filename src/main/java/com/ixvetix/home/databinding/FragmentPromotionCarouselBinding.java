/*
 * Binds the dots TabLayout, the loading RoundedCornerFrameLayout and the ViewPager2 of the
 * fragment_promotion_carousel layout, rooted in a FrameLayout. Both inflate overloads inflate the
 * layout without attaching, optionally add it to the parent, and hand the root to bind. bind
 * resolves the three IDs in declaration order and throws on the first absent one, so the fields
 * are non-null once constructed.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixvetix.common.ui.view.RoundedCornerFrameLayout;
import com.ixvetix.home.R;

public final class FragmentPromotionCarouselBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabLayout dotsLayout;

  @NonNull
  public final RoundedCornerFrameLayout loadingLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentPromotionCarouselBinding(@NonNull FrameLayout rootView,
      @NonNull TabLayout dotsLayout, @NonNull RoundedCornerFrameLayout loadingLayout,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.dotsLayout = dotsLayout;
    this.loadingLayout = loadingLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching manually lets the inflater derive layout params from parent;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_promotion_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionCarouselBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, break skips the constructor call and id names the missing view for
    // the message below; for example, a layout lacking viewPager2 fails only after dotsLayout and
    // loadingLayout were found.
    missingId: {
      id = R.id.dotsLayout;
      TabLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      RoundedCornerFrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new FragmentPromotionCarouselBinding((FrameLayout) rootView, dotsLayout, loadingLayout,
          viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
