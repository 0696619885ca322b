/*
 * Binds the copy-map-process fragment layout, a FrameLayout root plus a FragmentContainerView
 * inside it for scripted navigation. inflate builds the layout and hands it to bind, which casts
 * the root and then looks up the nested container. If that container is absent, binding fails with
 * a NullPointerException that names its id.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.maps.ui.R;

@SuppressWarnings("unused")
public final class FragmentCopyMapProcessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerCopyMapProcess;

  /**
   * Nested fragment host found by id under the root; binding fails if the layout lacks it.
   */
  @NonNull
  public final FragmentContainerView containerCopyMapProcessScriptedNavigation;

  private FragmentCopyMapProcessBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerCopyMapProcess,
      @NonNull FragmentContainerView containerCopyMapProcessScriptedNavigation) {
    this.rootView = rootView;
    this.containerCopyMapProcess = containerCopyMapProcess;
    this.containerCopyMapProcessScriptedNavigation = containerCopyMapProcessScriptedNavigation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCopyMapProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCopyMapProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here; attachment happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_copy_map_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCopyMapProcessBinding bind(@NonNull View rootView) {
    // containerCopyMapProcess and rootView end up as the same FrameLayout; this cast throws
    // ClassCastException if the root is some other view type, before any lookup runs.
    FrameLayout containerCopyMapProcess = (FrameLayout) rootView;

    // Only one child is looked up, so a failure always reports the scripted navigation container's
    // id.
    int id;
    missingId: {
      id = R.id.container_copy_map_process_scripted_navigation;
      FragmentContainerView containerCopyMapProcessScriptedNavigation = ViewBindings.findChildViewById(rootView, id);
      if (containerCopyMapProcessScriptedNavigation == null) {
        break missingId;
      }

      return new FragmentCopyMapProcessBinding((FrameLayout) rootView, containerCopyMapProcess,
          containerCopyMapProcessScriptedNavigation);
    }
    // Reached only through the break, with id still set to the container's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
