/*
 * Inflates or binds the ota_progress_view layout and keeps typed references to its icon text, ring
 * image and label text under a RelativeLayout root. Both inflate overloads route through bind.
 * bind checks the three children in the order icon, iconRing, text and throws on the first one
 * absent, so an instance exists only when all three were found.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class OtaProgressViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView icon;

  @NonNull
  public final ImageView iconRing;

  @NonNull
  public final CustomTextView text;

  private OtaProgressViewBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView icon,
      @NonNull ImageView iconRing, @NonNull CustomTextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconRing = iconRing;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtaProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout params against,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtaProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent; the manual addView below does the attaching only when requested.
    View root = inflater.inflate(R.layout.ota_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtaProgressViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Each break leaves id holding the ID just tried. Because the success path returns from inside
    // the block, the code after it is reached only through a break.
    missingId: {
      id = R.id.icon;
      CustomTextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconRing;
      ImageView iconRing = ViewBindings.findChildViewById(rootView, id);
      if (iconRing == null) {
        break missingId;
      }

      id = R.id.text;
      CustomTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new OtaProgressViewBinding((RelativeLayout) rootView, icon, iconRing, text);
    }
    // For example, if icon and iconRing are found but text is not, id equals R.id.text here and
    // the message ends with that entry's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
