/*
 * Binds the smart clean overview layout, whose ConstraintLayout root also serves as the
 * popupBackground field. inflate creates the tree from R.layout.fragment_smart_clean_overview and
 * passes it to bind. bind takes the root as the background without a lookup, then finds the close
 * button, description, footer, legend container and title by ID. A missing child raises
 * NullPointerException naming its ID; otherwise every field is set in the constructor and never
 * reassigned.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentSmartCleanOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the root to both fields instead of
   * searching for a separate view.
   */
  @NonNull
  public final ConstraintLayout popupBackground;

  @NonNull
  public final ImageButton scoCloseButton;

  @NonNull
  public final CustomTextView scoDescription;

  @NonNull
  public final CustomTextView scoFooter;

  @NonNull
  public final LinearLayout scoLegendContainer;

  @NonNull
  public final CustomTextView scoTitle;

  private FragmentSmartCleanOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout popupBackground, @NonNull ImageButton scoCloseButton,
      @NonNull CustomTextView scoDescription, @NonNull CustomTextView scoFooter,
      @NonNull LinearLayout scoLegendContainer, @NonNull CustomTextView scoTitle) {
    this.rootView = rootView;
    this.popupBackground = popupBackground;
    this.scoCloseButton = scoCloseButton;
    this.scoDescription = scoDescription;
    this.scoFooter = scoFooter;
    this.scoLegendContainer = scoLegendContainer;
    this.scoTitle = scoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartCleanOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the result is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartCleanOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_smart_clean_overview, parent, false);
    // Attaching requires a non-null parent. With attachToParent true and a null parent, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartCleanOverviewBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below at the first missing child view.
    int id;
    missingId: {
      // No ID is assigned or checked for the background, so this step cannot break out. The cast
      // runs before any lookup and throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout popupBackground = (ConstraintLayout) rootView;

      id = R.id.scoCloseButton;
      ImageButton scoCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (scoCloseButton == null) {
        break missingId;
      }

      id = R.id.scoDescription;
      CustomTextView scoDescription = ViewBindings.findChildViewById(rootView, id);
      if (scoDescription == null) {
        break missingId;
      }

      id = R.id.scoFooter;
      CustomTextView scoFooter = ViewBindings.findChildViewById(rootView, id);
      if (scoFooter == null) {
        break missingId;
      }

      id = R.id.scoLegendContainer;
      LinearLayout scoLegendContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoLegendContainer == null) {
        break missingId;
      }

      id = R.id.scoTitle;
      CustomTextView scoTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as popupBackground.
      return new FragmentSmartCleanOverviewBinding((ConstraintLayout) rootView, popupBackground,
          scoCloseButton, scoDescription, scoFooter, scoLegendContainer, scoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
