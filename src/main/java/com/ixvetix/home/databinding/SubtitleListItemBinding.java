/*
 * Binds the subtitle list item, whose whole layout is a single CustomTextView, so that one view
 * serves as both getRoot() and listItemSubTitle. The inflate overloads produce the root and pass
 * it to bind, which casts rather than searches.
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

public final class SubtitleListItemBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  /**
   * Same object as rootView; the layout has no children to look up.
   */
  @NonNull
  public final CustomTextView listItemSubTitle;

  private SubtitleListItemBinding(@NonNull CustomTextView rootView,
      @NonNull CustomTextView listItemSubTitle) {
    this.rootView = rootView;
    this.listItemSubTitle = listItemSubTitle;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtitleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubtitleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subtitle_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtitleListItemBinding bind(@NonNull View rootView) {
    // A Java cast lets null through, so without this check a null root would produce a binding
    // whose @NonNull fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CustomTextView listItemSubTitle = (CustomTextView) rootView;

    return new SubtitleListItemBinding((CustomTextView) rootView, listItemSubTitle);
  }
}
