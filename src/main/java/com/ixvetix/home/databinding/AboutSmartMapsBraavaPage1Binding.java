/*
 * Binds the about_smart_maps_braava_page_1 layout to typed fields. inflate creates the view tree,
 * attaches it to the parent only when asked, and passes it to bind, which finds the heading, the
 * body text and the next button by id. The root ConstraintLayout is held twice, as rootView for
 * getRoot and as aboutMapsBraavaPage1. If any child is absent, bind throws NullPointerException
 * naming that resource, so no binding is returned with a missing view.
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

public final class AboutSmartMapsBraavaPage1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout aboutMapsBraavaPage1;

  @NonNull
  public final CustomTextView aboutTextPage1;

  @NonNull
  public final CustomTextView headingText1;

  @NonNull
  public final ButtonComponent nextButtonPage1;

  private AboutSmartMapsBraavaPage1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aboutMapsBraavaPage1, @NonNull CustomTextView aboutTextPage1,
      @NonNull CustomTextView headingText1, @NonNull ButtonComponent nextButtonPage1) {
    this.rootView = rootView;
    this.aboutMapsBraavaPage1 = aboutMapsBraavaPage1;
    this.aboutTextPage1 = aboutTextPage1;
    this.headingText1 = headingText1;
    this.nextButtonPage1 = nextButtonPage1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutSmartMapsBraavaPage1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutSmartMapsBraavaPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching is done explicitly below.
    // Passing attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.about_smart_maps_braava_page_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutSmartMapsBraavaPage1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found,
    // and the code after the block turns that id into the exception message.
    missingId: {
      // The root itself is the layout's ConstraintLayout, so a root of any other type throws
      // ClassCastException here.
      ConstraintLayout aboutMapsBraavaPage1 = (ConstraintLayout) rootView;

      id = R.id.aboutTextPage1;
      CustomTextView aboutTextPage1 = ViewBindings.findChildViewById(rootView, id);
      if (aboutTextPage1 == null) {
        break missingId;
      }

      id = R.id.headingText1;
      CustomTextView headingText1 = ViewBindings.findChildViewById(rootView, id);
      if (headingText1 == null) {
        break missingId;
      }

      id = R.id.nextButtonPage1;
      ButtonComponent nextButtonPage1 = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonPage1 == null) {
        break missingId;
      }

      return new AboutSmartMapsBraavaPage1Binding((ConstraintLayout) rootView,
          aboutMapsBraavaPage1, aboutTextPage1, headingText1, nextButtonPage1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
