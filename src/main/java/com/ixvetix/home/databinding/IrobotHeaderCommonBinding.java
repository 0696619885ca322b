/*
 * Gives typed access to four header views under a FrameLayout root: a back image, a dot divider, a
 * help ImageButton and a title TextView. inflate builds the view and passes it to bind, which
 * resolves each child by id in a fixed order and throws on the first one missing. A returned
 * binding holds all four views.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class IrobotHeaderCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView headerBackImage;

  /**
   * Held as a plain View, so the layout may use any view class for it.
   */
  @NonNull
  public final View headerDotDivider;

  @NonNull
  public final ImageButton headerHelpIcon;

  @NonNull
  public final TextView headerTitle;

  private IrobotHeaderCommonBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView headerBackImage, @NonNull View headerDotDivider,
      @NonNull ImageButton headerHelpIcon, @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.headerBackImage = headerBackImage;
    this.headerDotDivider = headerDotDivider;
    this.headerHelpIcon = headerHelpIcon;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IrobotHeaderCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IrobotHeaderCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params. The root is attached by addView
    // below, not by the inflater.
    View root = inflater.inflate(R.layout.irobot_header_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IrobotHeaderCommonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The ids mix styles, with header_back_image and header_title beside headerHelpIcon, so each R
    // field must match the layout exactly. A missing header_title is reported only if the first
    // three views were found.
    missingId: {
      id = R.id.header_back_image;
      ImageView headerBackImage = ViewBindings.findChildViewById(rootView, id);
      if (headerBackImage == null) {
        break missingId;
      }

      id = R.id.header_dot_divider;
      View headerDotDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDotDivider == null) {
        break missingId;
      }

      id = R.id.headerHelpIcon;
      ImageButton headerHelpIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerHelpIcon == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a FrameLayout.
      return new IrobotHeaderCommonBinding((FrameLayout) rootView, headerBackImage,
          headerDotDivider, headerHelpIcon, headerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
