/*
 * Binds the views of the activity_roblang_list_view layout, nine children plus the root, to typed
 * final fields. The inflate methods produce the root and pass it to bind. bind resolves each child
 * by id in a fixed order and wraps the included toolbar in LayoutToolbarBinding. It constructs the
 * binding only if all are present and otherwise throws a NullPointerException naming the first
 * missing id.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.databinding.LayoutToolbarBinding;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class ActivityRoblangListViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by the snake-case id cloud_offline_icon, so a missing icon is reported under that
   * id, not under this field's name.
   */
  @NonNull
  public final ImageView cloudOfflineIcon;

  /**
   * Likewise found through cloud_offline_label; it is typed as a plain TextView, unlike the
   * CustomTextView fields.
   */
  @NonNull
  public final TextView cloudOfflineLabel;

  /**
   * errorView and languagesView are separate RelativeLayout children, each checked on its own
   * during bind.
   */
  @NonNull
  public final RelativeLayout errorView;

  @NonNull
  public final ButtonComponent helpButton;

  @NonNull
  public final CustomTextView languagesLocalOnlyText;

  @NonNull
  public final RelativeLayout languagesView;

  @NonNull
  public final ProgressBar loading;

  /**
   * The view with id recyclerView must be a RecyclerView in the layout, or the typed assignment in
   * bind throws a ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutToolbarBinding toolbarInclude;

  private ActivityRoblangListViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cloudOfflineIcon, @NonNull TextView cloudOfflineLabel,
      @NonNull RelativeLayout errorView, @NonNull ButtonComponent helpButton,
      @NonNull CustomTextView languagesLocalOnlyText, @NonNull RelativeLayout languagesView,
      @NonNull ProgressBar loading, @NonNull RecyclerView recyclerView,
      @NonNull LayoutToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.cloudOfflineIcon = cloudOfflineIcon;
    this.cloudOfflineLabel = cloudOfflineLabel;
    this.errorView = errorView;
    this.helpButton = helpButton;
    this.languagesLocalOnlyText = languagesLocalOnlyText;
    this.languagesView = languagesView;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoblangListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoblangListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the returned view is always its root, whatever
    // attachToParent is.
    View root = inflater.inflate(R.layout.activity_roblang_list_view, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoblangListViewBinding bind(@NonNull View rootView) {
    // On a missing view, id names it for the exception below.
    int id;
    // Lookups follow the field order; the first null one breaks out with id set to it, and later
    // views are never looked up.
    missingId: {
      id = R.id.cloud_offline_icon;
      ImageView cloudOfflineIcon = ViewBindings.findChildViewById(rootView, id);
      if (cloudOfflineIcon == null) {
        break missingId;
      }

      id = R.id.cloud_offline_label;
      TextView cloudOfflineLabel = ViewBindings.findChildViewById(rootView, id);
      if (cloudOfflineLabel == null) {
        break missingId;
      }

      id = R.id.errorView;
      RelativeLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.helpButton;
      ButtonComponent helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.languagesLocalOnlyText;
      CustomTextView languagesLocalOnlyText = ViewBindings.findChildViewById(rootView, id);
      if (languagesLocalOnlyText == null) {
        break missingId;
      }

      id = R.id.languagesView;
      RelativeLayout languagesView = ViewBindings.findChildViewById(rootView, id);
      if (languagesView == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Only the include's root is checked here; the toolbar's inner views are left to
      // LayoutToolbarBinding.bind.
      LayoutToolbarBinding binding_toolbarInclude = LayoutToolbarBinding.bind(toolbarInclude);

      // Reached only when all nine lookups succeeded; the root itself must be a RelativeLayout for
      // the cast.
      return new ActivityRoblangListViewBinding((RelativeLayout) rootView, cloudOfflineIcon,
          cloudOfflineLabel, errorView, helpButton, languagesLocalOnlyText, languagesView, loading,
          recyclerView, binding_toolbarInclude);
    }
    // For a missing label, the message ends in id/cloud_offline_label, the layout id rather than
    // the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
