/*
 * Binds the activiti_home_monitoring_setup_details layout: a LinearLayout root holding a
 * NestedScrollView and an included header whose own views are exposed through a nested
 * ToolbarBetaBinding. inflate creates and optionally attaches the tree before calling bind. bind
 * looks up the scroll container, then the header root, builds the nested binding from that header
 * view, and throws naming the first id that is missing.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class ActivitiHomeMonitoringSetupDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView detailsContainer;

  /**
   * Holds a binding rather than a view, so the header's children are reached through it.
   */
  @NonNull
  public final ToolbarBetaBinding headerView;

  private ActivitiHomeMonitoringSetupDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView detailsContainer, @NonNull ToolbarBetaBinding headerView) {
    this.rootView = rootView;
    this.detailsContainer = detailsContainer;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitiHomeMonitoringSetupDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitiHomeMonitoringSetupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; attaching, if requested, happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activiti_home_monitoring_setup_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitiHomeMonitoringSetupDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detailsContainer;
      NestedScrollView detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.headerView;
      // Fetched as a plain View because only its id is checked here; its typed children come from
      // the nested bind call.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Runs only after the header view was found, so the nested bind always receives a non-null
      // view.
      ToolbarBetaBinding binding_headerView = ToolbarBetaBinding.bind(headerView);

      return new ActivitiHomeMonitoringSetupDetailsBinding((LinearLayout) rootView, detailsContainer,
          binding_headerView);
    }
    // If detailsContainer is absent, id is still R.id.detailsContainer and the header is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
