/*
 * Binds the fragment_feedback_complete layout, a ConstraintLayout root holding an ImageView with
 * id completedImage and a CustomTextView with id surveyCompleteTitle. inflate builds the tree and
 * bind looks up both children, throwing on the first one absent.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentFeedbackCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView completedImage;

  @NonNull
  public final CustomTextView surveyCompleteTitle;

  private FragmentFeedbackCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView completedImage, @NonNull CustomTextView surveyCompleteTitle) {
    this.rootView = rootView;
    this.completedImage = completedImage;
    this.surveyCompleteTitle = surveyCompleteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is always false during inflation so that addView can be called separately; parent must
   * be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentFeedbackCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feedback_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackCompleteBinding bind(@NonNull View rootView) {
    int id;
    // completedImage is checked first, so if both views are missing the exception names
    // completedImage only.
    missingId: {
      id = R.id.completedImage;
      ImageView completedImage = ViewBindings.findChildViewById(rootView, id);
      if (completedImage == null) {
        break missingId;
      }

      id = R.id.surveyCompleteTitle;
      CustomTextView surveyCompleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (surveyCompleteTitle == null) {
        break missingId;
      }

      // Reached only with both children found; the cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentFeedbackCompleteBinding((ConstraintLayout) rootView, completedImage,
          surveyCompleteTitle);
    }
    // The failing id is turned into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
