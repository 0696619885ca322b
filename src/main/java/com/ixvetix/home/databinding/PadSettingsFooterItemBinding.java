/*
 * Binds the pad_settings_footer_item layout, exposing its LinearLayout root and a single
 * ButtonComponent, resetButton. Both inflate overloads hand the new view to bind, which throws
 * unless resetButton is found under the root.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.home.R;

public final class PadSettingsFooterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonComponent resetButton;

  private PadSettingsFooterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonComponent resetButton) {
    this.rootView = rootView;
    this.resetButton = resetButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadSettingsFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadSettingsFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params for it; attaching waits for the
    // check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pad_settings_footer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadSettingsFooterItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // resetButton is the only required child, so whenever control leaves the block by break, id
      // is this value and the message names it.
      id = R.id.resetButton;
      ButtonComponent resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing button is reported before a
      // wrong root type would raise ClassCastException.
      return new PadSettingsFooterItemBinding((LinearLayout) rootView, resetButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
