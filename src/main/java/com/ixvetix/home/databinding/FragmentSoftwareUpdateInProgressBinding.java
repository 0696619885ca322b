/*
 * Binds the fragment_software_update_in_progress layout. Its direct views are resolved by ID as in
 * the other bindings, but downloadingLayout, installingLayout and preparingLayout are found as
 * plain Views and each is wrapped by OtaProgressViewBinding.bind. Callers therefore reach those
 * inner views through nested bindings. bind returns a binding only when every lookup succeeds and
 * the root is a RelativeLayout; otherwise it throws naming the first missing ID.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.CustomVideoView;
import com.ixvetix.home.R;

public final class FragmentSoftwareUpdateInProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final CustomVideoView customVideoView;

  /**
   * Held as a nested binding rather than a View; all three progress layouts share the
   * OtaProgressViewBinding type.
   */
  @NonNull
  public final OtaProgressViewBinding downloadingLayout;

  @NonNull
  public final OtaProgressViewBinding installingLayout;

  @NonNull
  public final OtaProgressViewBinding preparingLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressBarContainer;

  @NonNull
  public final CustomTextView updateInProgressText;

  /**
   * The three OtaProgressViewBinding parameters share a type, so their order must match bind's
   * call; swapping them would compile but attach each binding to the wrong layout.
   */
  private FragmentSoftwareUpdateInProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomContainer, @NonNull CustomVideoView customVideoView,
      @NonNull OtaProgressViewBinding downloadingLayout,
      @NonNull OtaProgressViewBinding installingLayout,
      @NonNull OtaProgressViewBinding preparingLayout, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout progressBarContainer,
      @NonNull CustomTextView updateInProgressText) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.customVideoView = customVideoView;
    this.downloadingLayout = downloadingLayout;
    this.installingLayout = installingLayout;
    this.preparingLayout = preparingLayout;
    this.progressBar = progressBar;
    this.progressBarContainer = progressBarContainer;
    this.updateInProgressText = updateInProgressText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoftwareUpdateInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* XML attributes are dropped and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoftwareUpdateInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned, not parent; attaching happens below.
    View root = inflater.inflate(R.layout.fragment_software_update_in_progress, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoftwareUpdateInProgressBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break lands here with id still set to the ID whose lookup returned null.
    missingId: {
      id = R.id.bottomContainer;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.customVideoView;
      CustomVideoView customVideoView = ViewBindings.findChildViewById(rootView, id);
      if (customVideoView == null) {
        break missingId;
      }

      id = R.id.downloadingLayout;
      // Fetched as a plain View because it goes to OtaProgressViewBinding.bind rather than into a
      // field directly.
      View downloadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadingLayout == null) {
        break missingId;
      }
      // The nested bind runs right after this null check and before the next lookup; any exception
      // it throws leaves this method directly instead of reaching the missing-ID message below.
      OtaProgressViewBinding binding_downloadingLayout = OtaProgressViewBinding.bind(downloadingLayout);

      id = R.id.installingLayout;
      // For example, if downloadingLayout is present but installingLayout is not, the nested bind
      // for downloadingLayout has already run when the break leaves id equal to
      // R.id.installingLayout.
      View installingLayout = ViewBindings.findChildViewById(rootView, id);
      if (installingLayout == null) {
        break missingId;
      }
      OtaProgressViewBinding binding_installingLayout = OtaProgressViewBinding.bind(installingLayout);

      id = R.id.preparingLayout;
      View preparingLayout = ViewBindings.findChildViewById(rootView, id);
      if (preparingLayout == null) {
        break missingId;
      }
      OtaProgressViewBinding binding_preparingLayout = OtaProgressViewBinding.bind(preparingLayout);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarContainer;
      LinearLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.updateInProgressText;
      CustomTextView updateInProgressText = ViewBindings.findChildViewById(rootView, id);
      if (updateInProgressText == null) {
        break missingId;
      }

      // Stores the nested bindings, not the raw Views found above; the cast throws
      // ClassCastException unless the root is a RelativeLayout.
      return new FragmentSoftwareUpdateInProgressBinding((RelativeLayout) rootView, bottomContainer,
          customVideoView, binding_downloadingLayout, binding_installingLayout,
          binding_preparingLayout, progressBar, progressBarContainer, updateInProgressText);
    }
    // Converts the numeric ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
