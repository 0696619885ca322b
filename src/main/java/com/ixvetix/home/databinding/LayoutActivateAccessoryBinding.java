/*
 * Gives typed access to the layout_activate_accessory screen. Its LinearLayout root holds a
 * FrameLayout container, an info template, a button and a header bar. inflate builds the view tree
 * and routes it through bind. bind looks up the four required children by id and throws with the
 * missing id's name if any of them is absent.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CommonHeaderBar;
import com.ixvetix.common.ui.view.template.InfoViewTemplate;
import com.ixvetix.home.R;

public final class LayoutActivateAccessoryBinding implements ViewBinding {
  /**
   * getRoot() returns this field. It refers to the same object as the public rootView field.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final InfoViewTemplate infoView;

  /**
   * No child lookup fills this field: bind sets it to the root view itself, so rootView and
   * getRoot() are the same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ButtonComponent solidButton;

  @NonNull
  public final CommonHeaderBar titleBar;

  private LayoutActivateAccessoryBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout container, @NonNull InfoViewTemplate infoView,
      @NonNull LinearLayout rootView, @NonNull ButtonComponent solidButton,
      @NonNull CommonHeaderBar titleBar) {
    this.root = root;
    this.container = container;
    this.infoView = infoView;
    this.rootView = rootView;
    this.solidButton = solidButton;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutActivateAccessoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivateAccessoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_activate_accessory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivateAccessoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order container, infoView, solidButton, titleBar. id is reassigned before
    // each one, so the exception names the first view that is absent.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.infoView;
      InfoViewTemplate infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      // The cast runs here, so a root that is not a LinearLayout raises ClassCastException before
      // solidButton and titleBar are looked up. A missing container or infoView is still reported
      // first.
      LinearLayout rootView_ = (LinearLayout) rootView;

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

      return new LayoutActivateAccessoryBinding((LinearLayout) rootView, container, infoView,
          rootView_, solidButton, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
