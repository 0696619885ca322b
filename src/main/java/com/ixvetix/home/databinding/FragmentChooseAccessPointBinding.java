/*
 * Binds the fragment_choose_access_point layout, rooted at a ConstraintLayout, to seven typed
 * children: four CustomTextView texts, a ProgressBar, an ImageView and a LinearLayout. The inflate
 * overloads create the view tree and delegate to bind. bind looks up the children in a fixed order
 * and either builds the binding with all seven set or throws a NullPointerException naming the
 * first ID not found. The instance only holds references and adds no behavior to the views.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentChooseAccessPointBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView connectedIconGreen;

  @NonNull
  public final CustomTextView fiveGhzWarrning;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final CustomTextView questionTextView;

  @NonNull
  public final ImageView wifiConnectedImage;

  @NonNull
  public final LinearLayout wifiNetworkContainer;

  @NonNull
  public final CustomTextView wifiNetworkTextView;

  private FragmentChooseAccessPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView connectedIconGreen, @NonNull CustomTextView fiveGhzWarrning,
      @NonNull ProgressBar loading, @NonNull CustomTextView questionTextView,
      @NonNull ImageView wifiConnectedImage, @NonNull LinearLayout wifiNetworkContainer,
      @NonNull CustomTextView wifiNetworkTextView) {
    this.rootView = rootView;
    this.connectedIconGreen = connectedIconGreen;
    this.fiveGhzWarrning = fiveGhzWarrning;
    this.loading = loading;
    this.questionTextView = questionTextView;
    this.wifiConnectedImage = wifiConnectedImage;
    this.wifiNetworkContainer = wifiNetworkContainer;
    this.wifiNetworkTextView = wifiNetworkTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseAccessPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseAccessPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root rather than parent, which bind
    // needs. Attaching afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_choose_access_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseAccessPointBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Seven lookups run in declaration order, and id is updated before each. If
    // connectedIconGreen, fiveGhzWarrning and loading are found but questionTextView is not, the
    // break leaves id as R.id.questionTextView and the remaining three lookups are skipped.
    missingId: {
      id = R.id.connectedIconGreen;
      CustomTextView connectedIconGreen = ViewBindings.findChildViewById(rootView, id);
      if (connectedIconGreen == null) {
        break missingId;
      }

      id = R.id.fiveGhzWarrning;
      CustomTextView fiveGhzWarrning = ViewBindings.findChildViewById(rootView, id);
      if (fiveGhzWarrning == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.questionTextView;
      CustomTextView questionTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionTextView == null) {
        break missingId;
      }

      id = R.id.wifiConnectedImage;
      ImageView wifiConnectedImage = ViewBindings.findChildViewById(rootView, id);
      if (wifiConnectedImage == null) {
        break missingId;
      }

      id = R.id.wifiNetworkContainer;
      LinearLayout wifiNetworkContainer = ViewBindings.findChildViewById(rootView, id);
      if (wifiNetworkContainer == null) {
        break missingId;
      }

      id = R.id.wifiNetworkTextView;
      CustomTextView wifiNetworkTextView = ViewBindings.findChildViewById(rootView, id);
      if (wifiNetworkTextView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root cast throws ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new FragmentChooseAccessPointBinding((ConstraintLayout) rootView, connectedIconGreen,
          fiveGhzWarrning, loading, questionTextView, wifiConnectedImage, wifiNetworkContainer,
          wifiNetworkTextView);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
