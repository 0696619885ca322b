/*
 * Gives typed access to the three views of the fragment_voice_assistant_interstitial layout, which
 * sit under a FrameLayout root. Both inflate overloads end in bind, and callers that already hold
 * an inflated view can call bind directly. bind either returns an instance with every field set or
 * throws, so a returned binding never holds a null view.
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

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.home.R;

public final class FragmentVoiceAssistantInterstitialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentBlocksContainer;

  @NonNull
  public final ButtonComponent doNotShowAgainButton;

  @NonNull
  public final ProgressBar loadingProgressBar;

  private FragmentVoiceAssistantInterstitialBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentBlocksContainer, @NonNull ButtonComponent doNotShowAgainButton,
      @NonNull ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.contentBlocksContainer = contentBlocksContainer;
    this.doNotShowAgainButton = doNotShowAgainButton;
    this.loadingProgressBar = loadingProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoiceAssistantInterstitialBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceAssistantInterstitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // without attaching it. Attachment happens on the next line, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_voice_assistant_interstitial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceAssistantInterstitialBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The first missing view breaks out and leaves its id in id. For example, if
    // doNotShowAgainButton is absent, loadingProgressBar is never searched and the error names
    // doNotShowAgainButton.
    missingId: {
      id = R.id.contentBlocksContainer;
      LinearLayout contentBlocksContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentBlocksContainer == null) {
        break missingId;
      }

      id = R.id.doNotShowAgainButton;
      ButtonComponent doNotShowAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (doNotShowAgainButton == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentVoiceAssistantInterstitialBinding((FrameLayout) rootView,
          contentBlocksContainer, doNotShowAgainButton, loadingProgressBar);
    }
    // Reached only through a break, and getResourceName turns the int id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
