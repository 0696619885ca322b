/*
 * Binds the monitoring-setup layout, a FrameLayout root with one looked-up child, a loading
 * progress bar. The root itself doubles as the container for setup pages, so bind performs a
 * single lookup and reuses the root for the second field.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class FragmentHomeMonitoringSetupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final FrameLayout setupPageContainer;

  private FragmentHomeMonitoringSetupBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar loading, @NonNull FrameLayout setupPageContainer) {
    this.rootView = rootView;
    this.loading = loading;
    this.setupPageContainer = setupPageContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMonitoringSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMonitoringSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below; parent is only used for the root's layout params.
    View root = inflater.inflate(R.layout.fragment_home_monitoring_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMonitoringSetupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so whenever the code after the block runs, id is R.id.loading and
      // the message names that view.
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root view itself serves as the setup page container.
      FrameLayout setupPageContainer = (FrameLayout) rootView;

      // rootView and setupPageContainer are one object: anything added to the container becomes a
      // sibling of loading, and both casts require a FrameLayout root.
      return new FragmentHomeMonitoringSetupBinding((FrameLayout) rootView, loading,
          setupPageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
