/*
 * Gives typed access to the content-block container and the loading progress bar of the
 * fragment_voice_assistants layout, under a FrameLayout root. inflate builds the view tree and
 * hands it to bind, which finds each required child by id, and callers with an existing view can
 * call bind directly. Any missing child makes bind throw rather than return a partial binding.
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

public final class FragmentVoiceAssistantsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentBlocksContainer;

  @NonNull
  public final ProgressBar loadingProgressBar;

  private FragmentVoiceAssistantsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentBlocksContainer, @NonNull ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.contentBlocksContainer = contentBlocksContainer;
    this.loadingProgressBar = loadingProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoiceAssistantsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceAssistantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, so passing true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_voice_assistants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceAssistantsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // contentBlocksContainer is checked first, so if both views are missing the error names only
    // it.
    missingId: {
      id = R.id.contentBlocksContainer;
      LinearLayout contentBlocksContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentBlocksContainer == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      return new FragmentVoiceAssistantsBinding((FrameLayout) rootView, contentBlocksContainer,
          loadingProgressBar);
    }
    // getResourceName maps the failing int id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
