/*
 * Binds the fragment_reboot_table_view layout: a LinearLayout root that doubles as titleContainer,
 * a description CustomTextView and a reset ButtonComponent. The inflate overloads inflate
 * detached, attach on request and call bind. bind resolves descText, then resetButton, and throws
 * on the first missing one.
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
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentRebootTableViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView descText;

  @NonNull
  public final ButtonComponent resetButton;

  /**
   * Same object as the root view returned by getRoot.
   */
  @NonNull
  public final LinearLayout titleContainer;

  private FragmentRebootTableViewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView descText, @NonNull ButtonComponent resetButton,
      @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.descText = descText;
    this.resetButton = resetButton;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRebootTableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRebootTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored through addView after inflating, so bind always receives the
    // layout's own root; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reboot_table_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRebootTableViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.descText;
      CustomTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.resetButton;
      ButtonComponent resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // titleContainer is taken from the root itself rather than looked up, so it cannot be
      // missing; only the two child IDs above can trigger the exception.
      LinearLayout titleContainer = (LinearLayout) rootView;

      return new FragmentRebootTableViewBinding((LinearLayout) rootView, descText, resetButton,
          titleContainer);
    }
    // id holds whichever of descText or resetButton failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
