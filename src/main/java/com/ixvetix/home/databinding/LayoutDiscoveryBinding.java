/*
 * Binds the discovery layout, whose root is a ConstraintLayout, to typed references to its child
 * views. The inflate methods build the view tree and pass its root to bind. bind looks up each id
 * in a fixed order and throws a NullPointerException naming the first one missing. The root is
 * stored twice: once in the private field that getRoot returns, and once in a public field.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CommonHeaderBar;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;
import com.ixvetix.home.component.ProvisioningInfoViewTemplate;

public final class LayoutDiscoveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final CustomTextView header;

  @NonNull
  public final ProvisioningInfoViewTemplate infoView;

  @NonNull
  public final ButtonComponent linkButton;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ProgressBar loading;

  /**
   * Not looked up by id: bind passes the cast root here too, so it is the same instance as
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ButtonComponent solidButton;

  @NonNull
  public final CommonHeaderBar titleBar;

  /**
   * The first parameter goes to the private rootView_ and the seventh to the public rootView; bind
   * supplies the same view for both.
   */
  private LayoutDiscoveryBinding(@NonNull ConstraintLayout rootView_,
      @NonNull CustomTextView header, @NonNull ProvisioningInfoViewTemplate infoView,
      @NonNull ButtonComponent linkButton, @NonNull RecyclerView listView,
      @NonNull ProgressBar loading, @NonNull ConstraintLayout rootView,
      @NonNull ButtonComponent solidButton, @NonNull CommonHeaderBar titleBar) {
    this.rootView_ = rootView_;
    this.header = header;
    this.infoView = infoView;
    this.linkButton = linkButton;
    this.listView = listView;
    this.loading = loading;
    this.rootView = rootView;
    this.solidButton = solidButton;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attachment stays false so that bind receives the
    // layout's root and not the parent.
    View root = inflater.inflate(R.layout.layout_discovery, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscoveryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.header;
      CustomTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.infoView;
      ProvisioningInfoViewTemplate infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.linkButton;
      ButtonComponent linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Only a cast of the root, with no lookup. A wrong root type surfaces as ClassCastException,
      // and only after the five lookups above succeed.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.solidButton;
      ButtonComponent solidButton = ViewBindings.findChildViewById(rootView, id);
      if (solidButton == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonHeaderBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast root becomes the private rootView_, and the local rootView_ becomes the public
      // rootView, so both fields refer to one view.
      return new LayoutDiscoveryBinding((ConstraintLayout) rootView, header, infoView, linkButton,
          listView, loading, rootView_, solidButton, titleBar);
    }
    // Reached only via a break, so id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
