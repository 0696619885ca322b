/*
 * Binds the about_smart_maps_braava_page_3 layout: a ConstraintLayout root with a heading, body
 * text and a train button. inflate creates the tree, adds it to the parent only on request, and
 * passes it to bind. bind resolves each child by id and returns the binding only when all three
 * are found; otherwise it throws NullPointerException naming the first id that is missing. The
 * root appears both as rootView and as aboutMapsBraavaPage3.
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

public final class AboutSmartMapsBraavaPage3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout aboutMapsBraavaPage3;

  @NonNull
  public final CustomTextView aboutTextPage3;

  @NonNull
  public final CustomTextView headingText3;

  @NonNull
  public final ButtonComponent trainButtonPage3;

  private AboutSmartMapsBraavaPage3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aboutMapsBraavaPage3, @NonNull CustomTextView aboutTextPage3,
      @NonNull CustomTextView headingText3, @NonNull ButtonComponent trainButtonPage3) {
    this.rootView = rootView;
    this.aboutMapsBraavaPage3 = aboutMapsBraavaPage3;
    this.aboutTextPage3 = aboutTextPage3;
    this.headingText3 = headingText3;
    this.trainButtonPage3 = trainButtonPage3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutSmartMapsBraavaPage3Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root unattached and without a parent, so attaching it is the caller's
    // job.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutSmartMapsBraavaPage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. Attaching happens just below, and a
    // null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.about_smart_maps_braava_page_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutSmartMapsBraavaPage3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Failed lookups leave this block by break with id set to the missing child's id, which the
    // code after the block reports.
    missingId: {
      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      ConstraintLayout aboutMapsBraavaPage3 = (ConstraintLayout) rootView;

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

      id = R.id.trainButtonPage3;
      ButtonComponent trainButtonPage3 = ViewBindings.findChildViewById(rootView, id);
      if (trainButtonPage3 == null) {
        break missingId;
      }

      return new AboutSmartMapsBraavaPage3Binding((ConstraintLayout) rootView,
          aboutMapsBraavaPage3, aboutTextPage3, headingText3, trainButtonPage3);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
