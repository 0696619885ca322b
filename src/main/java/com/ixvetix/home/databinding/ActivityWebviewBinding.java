/*
 * Wraps the activity_webview layout, giving typed access to its included header, a loading frame
 * and a WebViewLanguageCompat web view. Both inflate variants hand the inflated root to bind,
 * which finds the three children in a fixed order and fails with the first missing ID.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.WebViewLanguageCompat;
import com.ixvetix.home.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IrobotHeaderBinding headerInclude;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final WebViewLanguageCompat webView;

  private ActivityWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull IrobotHeaderBinding headerInclude, @NonNull FrameLayout loading,
      @NonNull WebViewLanguageCompat webView) {
    this.rootView = rootView;
    this.headerInclude = headerInclude;
    this.loading = loading;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only uses parent for layout params; the explicit
    // addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the lookup that failed, which the code after the block turns into
    // a resource name for the error message.
    missingId: {
      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // The header view is wrapped in IrobotHeaderBinding before the remaining lookups run.
      IrobotHeaderBinding binding_headerInclude = IrobotHeaderBinding.bind(headerInclude);

      id = R.id.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.webView;
      WebViewLanguageCompat webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout and throws ClassCastException
      // otherwise.
      return new ActivityWebviewBinding((RelativeLayout) rootView, binding_headerInclude, loading,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
