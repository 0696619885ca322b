package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
public final class MissionInitiationControlLayoutBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, while startButtonLayout below is a nested ConstraintLayout. The
   * two are distinct views.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView commonTimeEstimatesLabel;

  @NonNull
  public final ButtonComponent newFavoriteButton;

  @NonNull
  public final ButtonComponent scheduleButton;

  @NonNull
  public final ConstraintLayout startButtonLayout;

  @NonNull
  public final ButtonComponent startNowButton;

  @NonNull
  public final CustomTextView startNowLabel;

  /**
   * Only bind() calls this, after all six lookups succeed, so every field is non-null.
   */
  private MissionInitiationControlLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView commonTimeEstimatesLabel,
      @NonNull ButtonComponent newFavoriteButton, @NonNull ButtonComponent scheduleButton,
      @NonNull ConstraintLayout startButtonLayout, @NonNull ButtonComponent startNowButton,
      @NonNull CustomTextView startNowLabel) {
    this.rootView = rootView;
    this.commonTimeEstimatesLabel = commonTimeEstimatesLabel;
    this.newFavoriteButton = newFavoriteButton;
    this.scheduleButton = scheduleButton;
    this.startButtonLayout = startButtonLayout;
    this.startNowButton = startNowButton;
    this.startNowLabel = startNowLabel;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a Layout by executing its constructor.
   * 
   * @param inflater The LayoutInflater used to inflate the view.
   * @return The ViewBinding associated with the inflated Layout.
   */
  @NonNull
  public static MissionInitiationControlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static MissionInitiationControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. The parent, if non-null, only supplies layout params for the root.
    View root = inflater.inflate(R.layout.mission_initiation_control_layout, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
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
  public static MissionInitiationControlLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup in progress. With six required children, the error reports the
    // first missing one in this order, from commonTimeEstimatesLabel to startNowLabel.
    missingId: {
      id = R.id.commonTimeEstimatesLabel;
      CustomTextView commonTimeEstimatesLabel = ViewBindings.findChildViewById(rootView, id);
      if (commonTimeEstimatesLabel == null) {
        break missingId;
      }

      id = R.id.newFavoriteButton;
      ButtonComponent newFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (newFavoriteButton == null) {
        break missingId;
      }

      id = R.id.scheduleButton;
      ButtonComponent scheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduleButton == null) {
        break missingId;
      }

      id = R.id.startButtonLayout;
      // A view with this id that is not a ConstraintLayout throws ClassCastException at this
      // assignment, not the missing-view error.
      ConstraintLayout startButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (startButtonLayout == null) {
        break missingId;
      }

      id = R.id.startNowButton;
      // startNowButton and startNowLabel are looked up separately. Both must exist even if only
      // one is shown.
      ButtonComponent startNowButton = ViewBindings.findChildViewById(rootView, id);
      if (startNowButton == null) {
        break missingId;
      }

      id = R.id.startNowLabel;
      CustomTextView startNowLabel = ViewBindings.findChildViewById(rootView, id);
      if (startNowLabel == null) {
        break missingId;
      }

      // The root is cast last. A non-LinearLayout root throws ClassCastException only after all
      // children are found.
      return new MissionInitiationControlLayoutBinding((LinearLayout) rootView,
          commonTimeEstimatesLabel, newFavoriteButton, scheduleButton, startButtonLayout,
          startNowButton, startNowLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
