/*
 * Wraps the history_info_list_header layout, whose LinearLayout root is its only referenced view,
 * so bind does no child lookups. inflate creates the view and passes it to bind.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvetix.home.R;

public final class HistoryInfoListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HistoryInfoListHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryInfoListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryInfoListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, so passing attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.history_info_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryInfoListHeaderBinding bind(@NonNull View rootView) {
    // Because there are no child lookups, this check and the cast below are all that bind
    // verifies.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new HistoryInfoListHeaderBinding((LinearLayout) rootView);
  }
}
