/*
 * Binds the fragment_bundle_download layout to four typed children under a ConstraintLayout root:
 * two CustomTextView texts, an ImageView and a ProgressBar. inflate produces the root and passes
 * it to bind. bind looks each child up by ID and returns a binding only if all four exist;
 * otherwise it throws with the missing ID's name.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentBundleDownloadBinding implements ViewBinding {
  /**
   * The layout root as passed to bind and cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView genericText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CustomTextView sectionTitle;

  @NonNull
  public final ProgressBar spinner;

  private FragmentBundleDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView genericText, @NonNull ImageView image,
      @NonNull CustomTextView sectionTitle, @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.genericText = genericText;
    this.image = image;
    this.sectionTitle = sectionTitle;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBundleDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBundleDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root instead of parent.
    // The addView below then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bundle_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBundleDownloadBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The order genericText, image, sectionTitle, spinner decides which ID is reported. If both
    // image and spinner are absent, the break after image fires first and R.id.image is named.
    missingId: {
      id = R.id.genericText;
      CustomTextView genericText = ViewBindings.findChildViewById(rootView, id);
      if (genericText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      CustomTextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      return new FragmentBundleDownloadBinding((ConstraintLayout) rootView, genericText, image,
          sectionTitle, spinner);
    }
    // Only reached by a break, with id still holding the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
