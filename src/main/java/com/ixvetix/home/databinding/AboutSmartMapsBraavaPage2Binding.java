/*
 * Binds the about_smart_maps_braava_page_2 layout, whose ConstraintLayout root holds a heading,
 * body text, an intro video and a next button. The inflate overloads build the view tree from the
 * layout, optionally add it to a parent, and always finish in bind. bind looks up the four
 * children by id in field order, and the first one missing stops the binding with a
 * NullPointerException that names its resource. getRoot returns the same ConstraintLayout that is
 * exposed as aboutMapsBraavaPage2.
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
import com.ixvetix.common.ui.view.CustomVideoView;
import com.ixvetix.home.R;

public final class AboutSmartMapsBraavaPage2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout aboutMapsBraavaPage2;

  @NonNull
  public final CustomTextView aboutTextPage2;

  @NonNull
  public final CustomTextView headingText2;

  @NonNull
  public final CustomVideoView introVideoPage2;

  @NonNull
  public final ButtonComponent nextButtonPage2;

  private AboutSmartMapsBraavaPage2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aboutMapsBraavaPage2, @NonNull CustomTextView aboutTextPage2,
      @NonNull CustomTextView headingText2, @NonNull CustomVideoView introVideoPage2,
      @NonNull ButtonComponent nextButtonPage2) {
    this.rootView = rootView;
    this.aboutMapsBraavaPage2 = aboutMapsBraavaPage2;
    this.aboutTextPage2 = aboutTextPage2;
    this.headingText2 = headingText2;
    this.introVideoPage2 = introVideoPage2;
    this.nextButtonPage2 = nextButtonPage2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutSmartMapsBraavaPage2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attaching off, leaving the root detached and without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutSmartMapsBraavaPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. It happens only through addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.about_smart_maps_braava_page_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutSmartMapsBraavaPage2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block gives a single exit for every failed lookup. After the block, id names the
    // child that was not found, and only the first missing child is reported.
    missingId: {
      // Casting the root assumes the layout's top element is a ConstraintLayout. Any other root
      // type fails here with ClassCastException.
      ConstraintLayout aboutMapsBraavaPage2 = (ConstraintLayout) rootView;

      id = R.id.aboutTextPage2;
      CustomTextView aboutTextPage2 = ViewBindings.findChildViewById(rootView, id);
      if (aboutTextPage2 == null) {
        break missingId;
      }

      id = R.id.headingText2;
      CustomTextView headingText2 = ViewBindings.findChildViewById(rootView, id);
      if (headingText2 == null) {
        break missingId;
      }

      id = R.id.introVideoPage2;
      // The video view is required like the other children, so a layout variant without
      // introVideoPage2 cannot be bound.
      CustomVideoView introVideoPage2 = ViewBindings.findChildViewById(rootView, id);
      if (introVideoPage2 == null) {
        break missingId;
      }

      id = R.id.nextButtonPage2;
      ButtonComponent nextButtonPage2 = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonPage2 == null) {
        break missingId;
      }

      return new AboutSmartMapsBraavaPage2Binding((ConstraintLayout) rootView,
          aboutMapsBraavaPage2, aboutTextPage2, headingText2, introVideoPage2, nextButtonPage2);
    }
    // Resolves the missing id to its resource name so the exception says which view is absent
    // instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
