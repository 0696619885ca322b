/*
 * Binds a layout whose root is itself the region name list, so the single public field and the
 * root are the same RecyclerView. No child lookup happens; bind only checks for null and casts.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvetix.maps.ui.R;

public final class FragmentRegionNameListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same object as rootView, exposed publicly while rootView stays private.
   */
  @NonNull
  public final RecyclerView recyclerViewRegionNameList;

  private FragmentRegionNameListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerViewRegionNameList) {
    this.rootView = rootView;
    this.recyclerViewRegionNameList = recyclerViewRegionNameList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegionNameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegionNameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_region_name_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegionNameListBinding bind(@NonNull View rootView) {
    // Guards the one input directly, since there are no child ids to look up; a null root fails
    // here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a RecyclerView.
    RecyclerView recyclerViewRegionNameList = (RecyclerView) rootView;

    return new FragmentRegionNameListBinding((RecyclerView) rootView, recyclerViewRegionNameList);
  }
}
