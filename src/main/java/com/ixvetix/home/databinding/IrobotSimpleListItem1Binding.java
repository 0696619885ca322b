/*
 * Wraps a single-view list item whose root is a CustomTextView that is also exposed as text1, so
 * getRoot() and text1 return the same object. bind null-checks the root and casts it, with no
 * child views to look up.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class IrobotSimpleListItem1Binding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  @NonNull
  public final CustomTextView text1;

  private IrobotSimpleListItem1Binding(@NonNull CustomTextView rootView,
      @NonNull CustomTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IrobotSimpleListItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IrobotSimpleListItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and a true attachToParent needs a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.irobot_simple_list_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IrobotSimpleListItem1Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a CustomTextView, and the
    // constructor call then repeats the same cast.
    CustomTextView text1 = (CustomTextView) rootView;

    return new IrobotSimpleListItem1Binding((CustomTextView) rootView, text1);
  }
}
