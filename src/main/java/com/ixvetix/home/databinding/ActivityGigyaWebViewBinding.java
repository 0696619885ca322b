/*
 * Binds the activity_gigya_web_view layout: a fragment container, an included header wrapped in
 * IrobotHeaderBinding, and a loading ProgressBar under a LinearLayout root. inflate builds the
 * tree and passes its root to bind. bind finds the three children in order and throws naming the
 * first one missing, so a returned binding has all fields set.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class ActivityGigyaWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Typed binding of the included header, so its inner views are reached through this object
   * rather than by id.
   */
  @NonNull
  public final IrobotHeaderBinding headerInclude;

  @NonNull
  public final ProgressBar loading;

  private ActivityGigyaWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull IrobotHeaderBinding headerInclude,
      @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.headerInclude = headerInclude;
    this.loading = loading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGigyaWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGigyaWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is added only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_gigya_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGigyaWebViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, and a null result breaks from the labeled block to the throw,
    // skipping later lookups. If loading were absent, fragmentContainer and the header would
    // already be found and bound, and the message would name loading.
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // The header view is wrapped before loading is looked up, so errors from
      // IrobotHeaderBinding.bind come first.
      IrobotHeaderBinding binding_headerInclude = IrobotHeaderBinding.bind(headerInclude);

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      return new ActivityGigyaWebViewBinding((LinearLayout) rootView, fragmentContainer,
          binding_headerInclude, loading);
    }
    // getResourceName converts the saved id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
