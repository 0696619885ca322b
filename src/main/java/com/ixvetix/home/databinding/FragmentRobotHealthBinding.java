/*
 * Binds the robot health layout: a ConstraintLayout holding three text views, a RecyclerView and a
 * banner. inflate creates the view tree and hands it to bind. bind resolves five ids in a fixed
 * order and throws on the first one absent, so a holder exists only when all five views were
 * found. Callers use the public fields to fill in and update the screen, and getRoot to attach or
 * return the tree.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.BannerView;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentRobotHealthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView disclaimer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView robotName;

  @NonNull
  public final CustomTextView shopAccessories;

  @NonNull
  public final BannerView updatingBannerView;

  /**
   * Every argument is already non-null when this runs, because bind constructs only after all
   * lookups succeed.
   */
  private FragmentRobotHealthBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView disclaimer, @NonNull RecyclerView recyclerView,
      @NonNull CustomTextView robotName, @NonNull CustomTextView shopAccessories,
      @NonNull BannerView updatingBannerView) {
    this.rootView = rootView;
    this.disclaimer = disclaimer;
    this.recyclerView = recyclerView;
    this.robotName = robotName;
    this.shopAccessories = shopAccessories;
    this.updatingBannerView = updatingBannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRobotHealthBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRobotHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root and never the
    // parent. Adding it is left to the attachToParent branch.
    View root = inflater.inflate(R.layout.fragment_robot_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRobotHealthBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The lookup order sets which id is reported when several are missing. If both robotName and
    // updatingBannerView are absent, only robotName is reported, because the break happens at the
    // first failure.
    missingId: {
      id = R.id.disclaimer;
      CustomTextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.robotName;
      CustomTextView robotName = ViewBindings.findChildViewById(rootView, id);
      if (robotName == null) {
        break missingId;
      }

      id = R.id.shopAccessories;
      CustomTextView shopAccessories = ViewBindings.findChildViewById(rootView, id);
      if (shopAccessories == null) {
        break missingId;
      }

      id = R.id.updatingBannerView;
      BannerView updatingBannerView = ViewBindings.findChildViewById(rootView, id);
      if (updatingBannerView == null) {
        break missingId;
      }

      // The unchecked cast assumes the layout root is a ConstraintLayout. A different root type
      // throws ClassCastException instead of the NullPointerException used for missing children.
      return new FragmentRobotHealthBinding((ConstraintLayout) rootView, disclaimer, recyclerView,
          robotName, shopAccessories, updatingBannerView);
    }
    // This is reached only through a break, so id is always the identifier whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
