/*
 * Binds a layout whose RelativeLayout root holds a RecyclerView list, a refresh button inside a
 * LinearLayout container, a FrameLayout loading overlay and two includes: a header and a table-row
 * footer named troubleshooting. bind resolves the views in the order buttonContainer,
 * headerInclude, loading, recyclerView, refreshButton, troubleshooting. Each include becomes its
 * own nested binding, which checks its own children. The first missing id ends the lookup with a
 * NullPointerException carrying its resource name, and inflate only builds the tree for bind.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.home.R;

public final class ActivityPickABraavaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * Nested header binding, so header children are reached through this field rather than by
   * separate lookups here.
   */
  @NonNull
  public final IrobotHeaderBinding headerInclude;

  /**
   * A FrameLayout here, not a ProgressBar; it is found by id and its contents are left to the
   * layout.
   */
  @NonNull
  public final FrameLayout loading;

  /**
   * Only the view is bound; adapter and layout manager must be set by the caller before items
   * appear.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ButtonComponent refreshButton;

  /**
   * Footer row binding built from the troubleshooting include, giving typed access to the row's
   * children.
   */
  @NonNull
  public final TableRowFooterBinding troubleshooting;

  private ActivityPickABraavaBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull IrobotHeaderBinding headerInclude,
      @NonNull FrameLayout loading, @NonNull RecyclerView recyclerView,
      @NonNull ButtonComponent refreshButton, @NonNull TableRowFooterBinding troubleshooting) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.headerInclude = headerInclude;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.refreshButton = refreshButton;
    this.troubleshooting = troubleshooting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickABraavaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since it is dereferenced to add the root.
   */
  @NonNull
  public static ActivityPickABraavaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params; attaching is done explicitly below so inflate returns this
    // layout's root.
    View root = inflater.inflate(R.layout.activity_pick_a_braava, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickABraavaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // The header binding runs its own checks, so a missing header child aborts before loading
      // and the list are checked.
      IrobotHeaderBinding binding_headerInclude = IrobotHeaderBinding.bind(headerInclude);

      id = R.id.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      ButtonComponent refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.troubleshooting;
      // Fetched as a plain View first; only its presence is checked before the footer binding
      // takes over.
      View troubleshooting = ViewBindings.findChildViewById(rootView, id);
      if (troubleshooting == null) {
        break missingId;
      }
      TableRowFooterBinding binding_troubleshooting = TableRowFooterBinding.bind(troubleshooting);

      // Both include bindings are passed in place of the raw include views, and the root is cast
      // to RelativeLayout only here.
      return new ActivityPickABraavaBinding((RelativeLayout) rootView, buttonContainer,
          binding_headerInclude, loading, recyclerView, refreshButton, binding_troubleshooting);
    }
    // Resolves the failing id to a resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
