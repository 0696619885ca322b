/*
 * Binds the views of the about_smart_maps_page_3 layout to typed, final fields so callers use them
 * without their own lookups. Both inflate overloads build the view tree from that layout,
 * optionally add it to a parent, and pass the root to bind; bind can also wrap a tree inflated
 * elsewhere. bind looks up each required child in a fixed order and either returns an instance
 * with every field set or throws, naming the first id it could not find.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class AboutSmartMapsPage3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout aboutMapsPage3;

  @NonNull
  public final CustomTextView aboutTextPage3;

  @NonNull
  public final CustomTextView headingText3;

  @NonNull
  public final ButtonComponent tipsButtonPage3;

  private AboutSmartMapsPage3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aboutMapsPage3, @NonNull CustomTextView aboutTextPage3,
      @NonNull CustomTextView headingText3, @NonNull ButtonComponent tipsButtonPage3) {
    this.rootView = rootView;
    // aboutMapsPage3 receives the same object as rootView, because bind derives both from one cast
    // of the root view.
    this.aboutMapsPage3 = aboutMapsPage3;
    this.aboutTextPage3 = aboutTextPage3;
    this.headingText3 = headingText3;
    this.tipsButtonPage3 = tipsButtonPage3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutSmartMapsPage3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutSmartMapsPage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; attaching happens in
    // the next step, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.about_smart_maps_page_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutSmartMapsPage3Binding bind(@NonNull View rootView) {
    // Casting before any lookup means a root that is not a ConstraintLayout fails with
    // ClassCastException before any child id is checked.
    ConstraintLayout aboutMapsPage3 = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.aboutTextPage3;
      CustomTextView aboutTextPage3 = ViewBindings.findChildViewById(rootView, id);
      if (aboutTextPage3 == null) {
        break missingId;
      }

      id = R.id.headingText3;
      CustomTextView headingText3 = ViewBindings.findChildViewById(rootView, id);
      if (headingText3 == null) {
        break missingId;
      }

      id = R.id.tipsButtonPage3;
      ButtonComponent tipsButtonPage3 = ViewBindings.findChildViewById(rootView, id);
      if (tipsButtonPage3 == null) {
        break missingId;
      }

      return new AboutSmartMapsPage3Binding((ConstraintLayout) rootView, aboutMapsPage3,
          aboutTextPage3, headingText3, tipsButtonPage3);
    }
    // id still holds the lookup that failed: with aboutTextPage3 found but headingText3 absent,
    // the break comes right after id was set to R.id.headingText3, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
