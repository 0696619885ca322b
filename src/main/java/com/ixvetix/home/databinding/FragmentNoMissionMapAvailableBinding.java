/*
 * Binds the views of the fragment_no_mission_map_available layout to typed public fields. Both
 * inflate overloads build the view tree from that layout and pass its root to bind. Callers that
 * already hold an inflated tree can call bind directly. bind looks up each of the seven child IDs
 * and hands them to the private constructor, so an instance exists only when all seven were found.
 * The object just holds references, and getRoot returns the outer LinearLayout for placing in a
 * hierarchy.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentNoMissionMapAvailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final ImageView missingMapImage;

  @NonNull
  public final CustomTextView missingMapText;

  @NonNull
  public final ButtonComponent robotSwUpdateButton;

  @NonNull
  public final LinearLayout robotSwUpdateContainer;

  @NonNull
  public final CustomTextView robotSwUpdateText;

  @NonNull
  public final View statusBarScrim;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private FragmentNoMissionMapAvailableBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout headerContainer, @NonNull ImageView missingMapImage,
      @NonNull CustomTextView missingMapText, @NonNull ButtonComponent robotSwUpdateButton,
      @NonNull LinearLayout robotSwUpdateContainer, @NonNull CustomTextView robotSwUpdateText,
      @NonNull View statusBarScrim) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.missingMapImage = missingMapImage;
    this.missingMapText = missingMapText;
    this.robotSwUpdateButton = robotSwUpdateButton;
    this.robotSwUpdateContainer = robotSwUpdateContainer;
    this.robotSwUpdateText = robotSwUpdateText;
    this.statusBarScrim = statusBarScrim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoMissionMapAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams for the root, so the root's layout_*
    // attributes from XML have no effect until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoMissionMapAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create LayoutParams that suit it. Attaching is
    // done by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_no_mission_map_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoMissionMapAvailableBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    // IDs are checked in field order, and the first missing one is the one reported. For example,
    // if headerContainer and missingMapImage exist but missingMapText is absent, the block exits
    // with id equal to R.id.missingMapText, and the last four are never looked up.
    missingId: {
      id = R.id.headerContainer;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.missingMapImage;
      ImageView missingMapImage = ViewBindings.findChildViewById(rootView, id);
      if (missingMapImage == null) {
        break missingId;
      }

      id = R.id.missingMapText;
      CustomTextView missingMapText = ViewBindings.findChildViewById(rootView, id);
      if (missingMapText == null) {
        break missingId;
      }

      id = R.id.robotSwUpdateButton;
      ButtonComponent robotSwUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (robotSwUpdateButton == null) {
        break missingId;
      }

      id = R.id.robotSwUpdateContainer;
      LinearLayout robotSwUpdateContainer = ViewBindings.findChildViewById(rootView, id);
      if (robotSwUpdateContainer == null) {
        break missingId;
      }

      id = R.id.robotSwUpdateText;
      CustomTextView robotSwUpdateText = ViewBindings.findChildViewById(rootView, id);
      if (robotSwUpdateText == null) {
        break missingId;
      }

      id = R.id.statusBarScrim;
      View statusBarScrim = ViewBindings.findChildViewById(rootView, id);
      if (statusBarScrim == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a LinearLayout; any other root type raises
      // ClassCastException even when every child was found.
      return new FragmentNoMissionMapAvailableBinding((LinearLayout) rootView, headerContainer,
          missingMapImage, missingMapText, robotSwUpdateButton, robotSwUpdateContainer,
          robotSwUpdateText, statusBarScrim);
    }
    // Turns the integer ID into its resource name, so the message names the view rather than
    // showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
