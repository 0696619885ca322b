/*
 * Binds the fragment_persistent_map_not_found layout: two ButtonComponent fields and a
 * CustomTextView under a LinearLayout root. inflate produces the tree and hands it to bind. bind
 * resolves the three IDs in order and constructs the instance only when all of them are present.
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

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentPersistentMapNotFoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * cleanAndMapNowButton and showFakeMapData share the ButtonComponent type, so bind cannot detect
   * their IDs being swapped in the layout; each field simply holds whichever view carries its ID.
   */
  @NonNull
  public final ButtonComponent cleanAndMapNowButton;

  @NonNull
  public final CustomTextView explanation;

  @NonNull
  public final ButtonComponent showFakeMapData;

  private FragmentPersistentMapNotFoundBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonComponent cleanAndMapNowButton, @NonNull CustomTextView explanation,
      @NonNull ButtonComponent showFakeMapData) {
    this.rootView = rootView;
    this.cleanAndMapNowButton = cleanAndMapNowButton;
    this.explanation = explanation;
    this.showFakeMapData = showFakeMapData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersistentMapNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no LayoutParams are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersistentMapNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the addView below does, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_persistent_map_not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersistentMapNotFoundBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    // Checked in order cleanAndMapNowButton, explanation, showFakeMapData. If explanation and
    // showFakeMapData are both missing, only R.id.explanation is reported, because the block exits
    // at the first failure.
    missingId: {
      id = R.id.cleanAndMapNowButton;
      ButtonComponent cleanAndMapNowButton = ViewBindings.findChildViewById(rootView, id);
      if (cleanAndMapNowButton == null) {
        break missingId;
      }

      id = R.id.explanation;
      CustomTextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.showFakeMapData;
      ButtonComponent showFakeMapData = ViewBindings.findChildViewById(rootView, id);
      if (showFakeMapData == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentPersistentMapNotFoundBinding((LinearLayout) rootView,
          cleanAndMapNowButton, explanation, showFakeMapData);
    }
    // getResourceName converts the stored ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
