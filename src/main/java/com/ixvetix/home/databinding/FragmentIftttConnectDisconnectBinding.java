/*
 * Binds the IFTTT connect/disconnect layout: a ConstraintLayout root with a title bar, heading and
 * body text, a text view bound as hyperlinkButton, the IFTTT Connect library's ConnectButton, a
 * scroll view and a loading bar. The inflate overloads build the tree and pass it to bind. bind
 * collects all seven children and either returns a complete binding or throws for the first
 * missing id.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ifttt.connect.ui.ConnectButton;
import com.ixvetix.common.ui.view.CommonHeaderBar;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentIftttConnectDisconnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView bodyText;

  /**
   * A widget from the IFTTT Connect library, bound like any other view; this class does not
   * configure it.
   */
  @NonNull
  public final ConnectButton connectButton;

  @NonNull
  public final CustomTextView headingText;

  /**
   * Typed as CustomTextView, not a button class, so only text-view methods are available on it.
   */
  @NonNull
  public final CustomTextView hyperlinkButton;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CommonHeaderBar titleBar;

  private FragmentIftttConnectDisconnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView bodyText, @NonNull ConnectButton connectButton,
      @NonNull CustomTextView headingText, @NonNull CustomTextView hyperlinkButton,
      @NonNull ProgressBar loadingProgressBar, @NonNull NestedScrollView scrollView,
      @NonNull CommonHeaderBar titleBar) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.connectButton = connectButton;
    this.headingText = headingText;
    this.hyperlinkButton = hyperlinkButton;
    this.loadingProgressBar = loadingProgressBar;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIftttConnectDisconnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIftttConnectDisconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent only informs the root's layout params, and addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ifttt_connect_disconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIftttConnectDisconnectBinding bind(@NonNull View rootView) {
    // After a break this holds the first id whose lookup failed, in the alphabetical order used
    // below.
    int id;
    missingId: {
      id = R.id.bodyText;
      CustomTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // The id is connect_button in the layout, while the field is connectButton.
      id = R.id.connect_button;
      ConnectButton connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.headingText;
      CustomTextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.hyperlinkButton;
      CustomTextView hyperlinkButton = ViewBindings.findChildViewById(rootView, id);
      if (hyperlinkButton == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonHeaderBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fails with ClassCastException if the layout root has another
      // type.
      return new FragmentIftttConnectDisconnectBinding((ConstraintLayout) rootView, bodyText,
          connectButton, headingText, hyperlinkButton, loadingProgressBar, scrollView, titleBar);
    }
    // Converts the int id to its resource name so the message identifies the view, e.g. ending in
    // id/titleBar when the title bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
