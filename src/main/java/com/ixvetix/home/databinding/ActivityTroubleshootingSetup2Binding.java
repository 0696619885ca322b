/*
 * Binds the activity_troubleshooting_setup2 layout: two CustomTextViews, a topic and its answer,
 * under a LinearLayout root. Inflate builds the tree and passes the root to bind. Bind finds both
 * views and throws, naming the first that is missing, so both fields are non-null once an instance
 * exists.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class ActivityTroubleshootingSetup2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView troubleAnswer;

  @NonNull
  public final CustomTextView troubleTopic;

  private ActivityTroubleshootingSetup2Binding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView troubleAnswer, @NonNull CustomTextView troubleTopic) {
    this.rootView = rootView;
    this.troubleAnswer = troubleAnswer;
    this.troubleTopic = troubleTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTroubleshootingSetup2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root takes only its own layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTroubleshootingSetup2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes the inflater return this layout's root for bind; a null parent
    // with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.activity_troubleshooting_setup2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTroubleshootingSetup2Binding bind(@NonNull View rootView) {
    // A missing view leaves its ID in id and breaks out to the exception below.
    int id;
    // troubleAnswer is looked up before troubleTopic, so if both are missing the exception names
    // troubleAnswer.
    missingId: {
      id = R.id.troubleAnswer;
      // A view with this ID that is not a CustomTextView throws ClassCastException here, not the
      // missing-view error.
      CustomTextView troubleAnswer = ViewBindings.findChildViewById(rootView, id);
      if (troubleAnswer == null) {
        break missingId;
      }

      id = R.id.troubleTopic;
      CustomTextView troubleTopic = ViewBindings.findChildViewById(rootView, id);
      if (troubleTopic == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityTroubleshootingSetup2Binding((LinearLayout) rootView, troubleAnswer,
          troubleTopic);
    }
    // id holds the ID of the lookup that failed, reported here by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
