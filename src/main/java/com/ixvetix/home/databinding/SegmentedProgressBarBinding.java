/*
 * Binds a layout whose root is itself a ProgressBar, so no child lookups are done and rootView and
 * segmentedProgressBar are the same object.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvetix.home.R;

public final class SegmentedProgressBarBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar segmentedProgressBar;

  private SegmentedProgressBarBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar segmentedProgressBar) {
    this.rootView = rootView;
    this.segmentedProgressBar = segmentedProgressBar;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentedProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SegmentedProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; parent.addView runs only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.segmented_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SegmentedProgressBarBinding bind(@NonNull View rootView) {
    // Besides the casts, this check is the only failure path. A null argument gives a
    // NullPointerException with the message rootView, and a root that is not a ProgressBar gives
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SegmentedProgressBarBinding((ProgressBar) rootView, (ProgressBar) rootView);
  }
}
