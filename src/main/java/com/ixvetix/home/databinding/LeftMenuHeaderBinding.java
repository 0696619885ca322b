/*
 * Binds the left menu header layout and looks up the menuLogo ImageView inside it; the
 * RelativeLayout root is also exposed as headerContainer. Both inflate overloads end in bind. bind
 * casts the root before any lookup, so a root of another type fails with ClassCastException before
 * the missing-view check runs.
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

import com.ixvetix.home.R;

public final class LeftMenuHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final ImageView menuLogo;

  private LeftMenuHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headerContainer, @NonNull ImageView menuLogo) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.menuLogo = menuLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftMenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, because it is attached by addView rather
    // than by the inflater.
    View root = inflater.inflate(R.layout.left_menu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftMenuHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.

    RelativeLayout headerContainer = (RelativeLayout) rootView;

    int id;
    // menuLogo is the only lookup; if it is absent, the break skips to the throw below with id
    // still set to R.id.menuLogo.
    missingId: {
      id = R.id.menuLogo;
      ImageView menuLogo = ViewBindings.findChildViewById(rootView, id);
      if (menuLogo == null) {
        break missingId;
      }

      return new LeftMenuHeaderBinding((RelativeLayout) rootView, headerContainer, menuLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
