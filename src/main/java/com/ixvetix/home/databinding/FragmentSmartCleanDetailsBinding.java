/*
 * Connects the smart clean details layout to typed fields under a ConstraintLayout root. The
 * fields are a button component with title and details, a plain button component, a
 * NestedScrollView, two CustomTextViews and a FrameLayout. Both inflate overloads end in bind on
 * the root inflated from R.layout.fragment_smart_clean_details. bind checks the six children one
 * by one in declaration order. It either returns a complete, unchangeable binding or throws
 * NullPointerException naming the first absent ID, so no partly filled binding is produced.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.TitleAndDetailsButtonComponent;
import com.ixvetix.home.R;

public final class FragmentSmartCleanDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleAndDetailsButtonComponent cleanDirtyRoomsButton;

  @NonNull
  public final ButtonComponent editPlanButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomTextView smartCleanPlanDescription;

  @NonNull
  public final CustomTextView smartCleanPlanLink;

  @NonNull
  public final FrameLayout smartCleanTimeLineView;

  /**
   * Takes views that bind has already checked as non-null; the constructor itself performs no
   * checks.
   */
  private FragmentSmartCleanDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleAndDetailsButtonComponent cleanDirtyRoomsButton,
      @NonNull ButtonComponent editPlanButton, @NonNull NestedScrollView scrollView,
      @NonNull CustomTextView smartCleanPlanDescription,
      @NonNull CustomTextView smartCleanPlanLink, @NonNull FrameLayout smartCleanTimeLineView) {
    this.rootView = rootView;
    this.cleanDirtyRoomsButton = cleanDirtyRoomsButton;
    this.editPlanButton = editPlanButton;
    this.scrollView = scrollView;
    this.smartCleanPlanDescription = smartCleanPlanDescription;
    this.smartCleanPlanLink = smartCleanPlanLink;
    this.smartCleanTimeLineView = smartCleanTimeLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartCleanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartCleanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so attaching happens only in the branch below. bind
    // receives the same root object whether or not it was attached.
    View root = inflater.inflate(R.layout.fragment_smart_clean_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartCleanDetailsBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below at the first missing child view.
    int id;
    // id is updated before each lookup. A layout that has both buttons but no scrollView ends here
    // with id equal to R.id.scrollView, and the last three views are never searched.
    missingId: {
      id = R.id.cleanDirtyRoomsButton;
      TitleAndDetailsButtonComponent cleanDirtyRoomsButton = ViewBindings.findChildViewById(rootView, id);
      if (cleanDirtyRoomsButton == null) {
        break missingId;
      }

      id = R.id.editPlanButton;
      ButtonComponent editPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (editPlanButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.smartCleanPlanDescription;
      CustomTextView smartCleanPlanDescription = ViewBindings.findChildViewById(rootView, id);
      if (smartCleanPlanDescription == null) {
        break missingId;
      }

      id = R.id.smartCleanPlanLink;
      CustomTextView smartCleanPlanLink = ViewBindings.findChildViewById(rootView, id);
      if (smartCleanPlanLink == null) {
        break missingId;
      }

      id = R.id.smartCleanTimeLineView;
      FrameLayout smartCleanTimeLineView = ViewBindings.findChildViewById(rootView, id);
      if (smartCleanTimeLineView == null) {
        break missingId;
      }

      return new FragmentSmartCleanDetailsBinding((ConstraintLayout) rootView,
          cleanDirtyRoomsButton, editPlanButton, scrollView, smartCleanPlanDescription,
          smartCleanPlanLink, smartCleanTimeLineView);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception message
    // names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
