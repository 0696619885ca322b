/*
 * Binds the survey transition layout. inflate builds the view tree from
 * R.layout.layout_generic_survey_transition_view, optionally adds it to a parent, and hands the
 * root to bind. bind looks up seven child views by id and wraps them, with the root, in one holder
 * of final fields. Callers can also call bind directly on a tree they inflated themselves. The
 * root must be a ConstraintLayout and each looked-up view must exist with its declared type, or
 * bind throws instead of returning a partial binding.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.CustomVideoView;
import com.ixvetix.common.ui.view.FloatingActionButtonComponent;
import com.ixvetix.home.R;

public final class LayoutGenericSurveyTransitionViewBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind passes one ConstraintLayout for both roots, so this is the same
   * object as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final CustomTextView bodyTextView;

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final FloatingActionButtonComponent closeButton;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final CustomTextView headerTextView;

  @NonNull
  public final ImageView imageView;

  /**
   * A public alias of the root, not a child view. bind looks up no id for it and reuses the cast
   * root, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomVideoView videoView;

  private LayoutGenericSurveyTransitionViewBinding(@NonNull ConstraintLayout rootView_,
      @NonNull CustomTextView bodyTextView, @NonNull ConstraintLayout buttonContainer,
      @NonNull FloatingActionButtonComponent closeButton, @NonNull LinearLayout contentContainer,
      @NonNull CustomTextView headerTextView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout rootView, @NonNull CustomVideoView videoView) {
    this.rootView_ = rootView_;
    this.bodyTextView = bodyTextView;
    this.buttonContainer = buttonContainer;
    this.closeButton = closeButton;
    this.contentContainer = contentContainer;
    this.headerTextView = headerTextView;
    this.imageView = imageView;
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutGenericSurveyTransitionViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not generated from one and the root
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGenericSurveyTransitionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while leaving the root unattached. Attaching separately below means the returned view
    // is always the layout root, never parent.
    View root = inflater.inflate(R.layout.layout_generic_survey_transition_view, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGenericSurveyTransitionViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups search only descendants of rootView. id keeps the last id tried, so the exception
    // names the first missing view in this order, e.g. "Missing required view with ID:
    // com.ixvetix.home:id/bodyTextView".
    missingId: {
      id = R.id.bodyTextView;
      CustomTextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.closeButton;
      FloatingActionButtonComponent closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      CustomTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast comes after six lookups. A root that is not a ConstraintLayout and also lacks
      // bodyTextView therefore fails with the NullPointerException, not ClassCastException.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.videoView;
      CustomVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // rootView_ is passed twice, so one instance fills both the private root and the public
      // rootView field.
      return new LayoutGenericSurveyTransitionViewBinding(rootView_, bodyTextView, buttonContainer,
          closeButton, contentContainer, headerTextView, imageView, rootView_, videoView);
    }
    // Reached only through break missingId. id still holds the id of the failed lookup, and
    // getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
