/*
 * Binds the more-menu layout, exposing its help and settings rows as typed fields alongside the
 * LinearLayout root. The inflate overloads inflate the layout and delegate to bind. bind looks up
 * both rows, constructs the binding, and throws an exception naming the first row it cannot find.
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

import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

@SuppressWarnings("all")
public final class ActivityMoreTableViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectableRowComponent helpMenu;

  @NonNull
  public final SelectableRowComponent settingsMenu;

  private ActivityMoreTableViewBinding(@NonNull LinearLayout rootView,
      @NonNull SelectableRowComponent helpMenu, @NonNull SelectableRowComponent settingsMenu) {
    this.rootView = rootView;
    this.helpMenu = helpMenu;
    this.settingsMenu = settingsMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreTableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is the separate step below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_more_table_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreTableViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing row. If helpMenu is
    // absent, settingsMenu is never searched and the message names helpMenu.
    missingId: {
      id = R.id.helpMenu;
      SelectableRowComponent helpMenu = ViewBindings.findChildViewById(rootView, id);
      if (helpMenu == null) {
        break missingId;
      }

      id = R.id.settingsMenu;
      SelectableRowComponent settingsMenu = ViewBindings.findChildViewById(rootView, id);
      if (settingsMenu == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException for a root of any other type.
      return new ActivityMoreTableViewBinding((LinearLayout) rootView, helpMenu, settingsMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
