/*
 * Gives typed access to the heading, body text and tips button of the about_smart_maps_page_4
 * layout, with the root exposed both through getRoot and as the aboutMapsPage4 field. inflate
 * creates the tree, attaching it to a parent only on request, and then runs bind. bind resolves
 * the three children in turn, leaves the labelled block at the first one not found, and reports
 * that id in a NullPointerException, so a returned binding never holds a null field.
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

public final class AboutSmartMapsPage4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout aboutMapsPage4;

  @NonNull
  public final CustomTextView aboutTextPage4;

  @NonNull
  public final CustomTextView headingText4;

  @NonNull
  public final ButtonComponent tipsButtonPage4;

  private AboutSmartMapsPage4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aboutMapsPage4, @NonNull CustomTextView aboutTextPage4,
      @NonNull CustomTextView headingText4, @NonNull ButtonComponent tipsButtonPage4) {
    this.rootView = rootView;
    // Set from the same cast as rootView in bind, so this field and getRoot return one object.
    this.aboutMapsPage4 = aboutMapsPage4;
    this.aboutTextPage4 = aboutTextPage4;
    this.headingText4 = headingText4;
    this.tipsButtonPage4 = tipsButtonPage4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutSmartMapsPage4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutSmartMapsPage4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand keeps the return value the
    // inflated root itself, while the parent still shapes its layout params.
    View root = inflater.inflate(R.layout.about_smart_maps_page_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutSmartMapsPage4Binding bind(@NonNull View rootView) {
    // The cast runs first, so a wrong root type surfaces as ClassCastException rather than as a
    // missing-id error.
    ConstraintLayout aboutMapsPage4 = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.aboutTextPage4;
      CustomTextView aboutTextPage4 = ViewBindings.findChildViewById(rootView, id);
      if (aboutTextPage4 == null) {
        break missingId;
      }

      id = R.id.headingText4;
      CustomTextView headingText4 = ViewBindings.findChildViewById(rootView, id);
      if (headingText4 == null) {
        break missingId;
      }

      id = R.id.tipsButtonPage4;
      ButtonComponent tipsButtonPage4 = ViewBindings.findChildViewById(rootView, id);
      if (tipsButtonPage4 == null) {
        break missingId;
      }

      return new AboutSmartMapsPage4Binding((ConstraintLayout) rootView, aboutMapsPage4,
          aboutTextPage4, headingText4, tipsButtonPage4);
    }
    // getResourceName turns the numeric id into its full resource name; if only tipsButtonPage4 is
    // missing, id equals R.id.tipsButtonPage4 here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
