package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

/**
 * ViewBinding implementation.
 */
public final class ListItemScheduleRecommendationBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind() builds an instance only after every child below has been
   * found, so none of these fields is ever null.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView bodyTextDesc;

  @NonNull
  public final Space bodyTextSpace;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final CustomTextView headerTitle;

  @NonNull
  public final ButtonComponent mainButton;

  @NonNull
  public final LinearLayout textsContainer;

  /**
   * Private, so bind() is the only way to get an instance. It checks nothing itself and just
   * stores what bind() found.
   */
  private ListItemScheduleRecommendationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView bodyTextDesc, @NonNull Space bodyTextSpace,
      @NonNull ImageButton cancelButton, @NonNull CustomTextView headerTitle,
      @NonNull ButtonComponent mainButton, @NonNull LinearLayout textsContainer) {
    this.rootView = rootView;
    this.bodyTextDesc = bodyTextDesc;
    this.bodyTextSpace = bodyTextSpace;
    this.cancelButton = cancelButton;
    this.headerTitle = headerTitle;
    this.mainButton = mainButton;
    this.textsContainer = textsContainer;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a Layout by executing its constructor.
   * 
   * @param inflater The LayoutInflater used to inflate the view.
   * @return The ViewBinding associated with the inflated Layout.
   */
  @NonNull
  public static ListItemScheduleRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a Layout by executing its constructor.
   * 
   * @param inflater The LayoutInflater used to inflate the view.
   * @param parent The view group with which the inflated view will be associated through {@link
   *     LayoutInflater.inflate}.
   * @param attachToParent Is the supplied parent not null to connect the view with the parent.
   * @return The ViewBinding associated with the inflated Layout.
   */
  @NonNull
  public static ListItemScheduleRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached. A non-null parent only supplies the root's layout
    // params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.list_item_schedule_recommendation, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an existing view hierarchy to a new instance of a ViewBinding.
   * 
   * @param rootView The root element of the view hierarchy.
   * @return A new instance of the ViewBinding associated with the given view hierarchy.
   */
  @NonNull
  public static ListItemScheduleRecommendationBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the view being sought, so a break leaves it naming the
    // first missing view. This lookup order decides which view is reported when several are
    // absent.
    missingId: {
      id = R.id.bodyTextDesc;
      // A view with this id but a different class throws ClassCastException here, not the
      // missing-view error.
      CustomTextView bodyTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextDesc == null) {
        break missingId;
      }

      id = R.id.bodyTextSpace;
      Space bodyTextSpace = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextSpace == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      CustomTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.mainButton;
      ButtonComponent mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.textsContainer;
      LinearLayout textsContainer = ViewBindings.findChildViewById(rootView, id);
      if (textsContainer == null) {
        break missingId;
      }

      // The root is cast only after all six children are found. A root that is not a
      // ConstraintLayout then throws ClassCastException.
      return new ListItemScheduleRecommendationBinding((ConstraintLayout) rootView, bodyTextDesc,
          bodyTextSpace, cancelButton, headerTitle, mainButton, textsContainer);
    }
    // getResourceName gives the full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
