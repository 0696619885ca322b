/*
 * Holds typed references to the views of the activity_edit_teaming_config layout, so callers avoid
 * repeated id lookups. Either inflate overload builds the layout and hands its root to bind. bind
 * finds each required child by id, wraps the included header in IrobotHeaderBinding, and passes
 * everything to the private constructor. Every field is final and set once there, so one binding
 * object always reflects one inflated tree. If any required view is absent, bind throws instead of
 * returning a partly filled binding.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class ActivityEditTeamingConfigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonComponent cancelMoppingButton;

  @NonNull
  public final LinearLayout cancelMoppingContainer;

  @NonNull
  public final CustomTextView cancelMoppingEndText;

  @NonNull
  public final CustomTextView cancelMoppingStartText;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ImageView primaryRobotImage;

  @NonNull
  public final CustomTextView regionsToMopText;

  @NonNull
  public final ImageView secondaryRobotImage;

  @NonNull
  public final IrobotHeaderBinding teamingStatusHeader;

  @NonNull
  public final LinearLayout teamingStatusView;

  private ActivityEditTeamingConfigBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonComponent cancelMoppingButton,
      @NonNull LinearLayout cancelMoppingContainer,
      @NonNull CustomTextView cancelMoppingEndText,
      @NonNull CustomTextView cancelMoppingStartText,
      @NonNull ProgressBar loadingProgressBar, @NonNull ImageView primaryRobotImage,
      @NonNull CustomTextView regionsToMopText, @NonNull ImageView secondaryRobotImage,
      @NonNull IrobotHeaderBinding teamingStatusHeader, @NonNull LinearLayout teamingStatusView) {
    this.rootView = rootView;
    this.cancelMoppingButton = cancelMoppingButton;
    this.cancelMoppingContainer = cancelMoppingContainer;
    this.cancelMoppingEndText = cancelMoppingEndText;
    this.cancelMoppingStartText = cancelMoppingStartText;
    this.loadingProgressBar = loadingProgressBar;
    this.primaryRobotImage = primaryRobotImage;
    this.regionsToMopText = regionsToMopText;
    this.secondaryRobotImage = secondaryRobotImage;
    this.teamingStatusHeader = teamingStatusHeader;
    this.teamingStatusView = teamingStatusView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditTeamingConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditTeamingConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for the root
    // from parent without adding it. The add below happens only on request, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_edit_teaming_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditTeamingConfigBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, and a null result breaks out of this
    // labeled block to the throw below. Later views are then not searched, and id names the first
    // missing one. For example, if cancelMoppingContainer is absent, the search stops right after
    // cancelMoppingButton is found and the message names cancelMoppingContainer.
    missingId: {
      id = R.id.cancelMoppingButton;
      ButtonComponent cancelMoppingButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelMoppingButton == null) {
        break missingId;
      }

      id = R.id.cancelMoppingContainer;
      LinearLayout cancelMoppingContainer = ViewBindings.findChildViewById(rootView, id);
      if (cancelMoppingContainer == null) {
        break missingId;
      }

      id = R.id.cancelMoppingEndText;
      CustomTextView cancelMoppingEndText = ViewBindings.findChildViewById(rootView, id);
      if (cancelMoppingEndText == null) {
        break missingId;
      }

      id = R.id.cancelMoppingStartText;
      CustomTextView cancelMoppingStartText = ViewBindings.findChildViewById(rootView, id);
      if (cancelMoppingStartText == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.primaryRobotImage;
      ImageView primaryRobotImage = ViewBindings.findChildViewById(rootView, id);
      if (primaryRobotImage == null) {
        break missingId;
      }

      id = R.id.regionsToMopText;
      CustomTextView regionsToMopText = ViewBindings.findChildViewById(rootView, id);
      if (regionsToMopText == null) {
        break missingId;
      }

      id = R.id.secondaryRobotImage;
      ImageView secondaryRobotImage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryRobotImage == null) {
        break missingId;
      }

      id = R.id.teamingStatusHeader;
      View teamingStatusHeader = ViewBindings.findChildViewById(rootView, id);
      if (teamingStatusHeader == null) {
        break missingId;
      }
      // The header is bound before teamingStatusView is checked, so any failure inside
      // IrobotHeaderBinding.bind surfaces before a missing teamingStatusView would.
      IrobotHeaderBinding binding_teamingStatusHeader = IrobotHeaderBinding.bind(teamingStatusHeader);

      id = R.id.teamingStatusView;
      LinearLayout teamingStatusView = ViewBindings.findChildViewById(rootView, id);
      if (teamingStatusView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ActivityEditTeamingConfigBinding((RelativeLayout) rootView, cancelMoppingButton,
          cancelMoppingContainer, cancelMoppingEndText, cancelMoppingStartText, loadingProgressBar,
          primaryRobotImage, regionsToMopText, secondaryRobotImage, binding_teamingStatusHeader,
          teamingStatusView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
