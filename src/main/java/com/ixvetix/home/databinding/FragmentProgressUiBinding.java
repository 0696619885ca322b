/*
 * Binds the four required child views of the fragment_progress_ui layout, rooted in a
 * LinearLayout, to typed final fields. Both inflate overloads end in bind, and bind can also be
 * called on a view inflated elsewhere. bind looks up each view by ID in a fixed order and builds
 * the holder only when all are found; otherwise it throws, so a returned instance never has a null
 * field.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class FragmentProgressUiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar breadcrumbProgressBar;

  @NonNull
  public final ImageView completedImage;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ProgressBar indeterminateBar;

  private FragmentProgressUiBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar breadcrumbProgressBar, @NonNull ImageView completedImage,
      @NonNull TextView headerTitle, @NonNull ProgressBar indeterminateBar) {
    this.rootView = rootView;
    this.breadcrumbProgressBar = breadcrumbProgressBar;
    this.completedImage = completedImage;
    this.headerTitle = headerTitle;
    this.indeterminateBar = indeterminateBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgressUiBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached, so its layout_ attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added below only on request;
    // attachToParent true requires a non-null parent, since parent is dereferenced.
    View root = inflater.inflate(R.layout.fragment_progress_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgressUiBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any missing view jump straight to the error path, with id still
    // holding the ID that failed.
    missingId: {
      id = R.id.breadcrumbProgressBar;
      ProgressBar breadcrumbProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumbProgressBar == null) {
        break missingId;
      }

      id = R.id.completedImage;
      ImageView completedImage = ViewBindings.findChildViewById(rootView, id);
      if (completedImage == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.indeterminateBar;
      ProgressBar indeterminateBar = ViewBindings.findChildViewById(rootView, id);
      if (indeterminateBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentProgressUiBinding((LinearLayout) rootView, breadcrumbProgressBar,
          completedImage, headerTitle, indeterminateBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
