/*
 * Binds the fragment_half_screen_message layout, whose root is itself a HalfScreenModalComponent,
 * so no child lookups are needed. bind checks the root for null and casts it. The same view is
 * stored both as the root and as halfScreenModalComponent.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvetix.common.ui.view.HalfScreenModalComponent;
import com.ixvetix.home.R;

public final class FragmentHalfScreenMessageBinding implements ViewBinding {
  @NonNull
  private final HalfScreenModalComponent rootView;

  /**
   * Always the same object as rootView, so changing it changes the view returned by getRoot.
   */
  @NonNull
  public final HalfScreenModalComponent halfScreenModalComponent;

  private FragmentHalfScreenMessageBinding(@NonNull HalfScreenModalComponent rootView,
      @NonNull HalfScreenModalComponent halfScreenModalComponent) {
    this.rootView = rootView;
    this.halfScreenModalComponent = halfScreenModalComponent;
  }

  @NonNull
  @Override
  public HalfScreenModalComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHalfScreenMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; the root is added with addView only when attachToParent is true,
   * which requires a non-null parent.
   */
  @NonNull
  public static FragmentHalfScreenMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_half_screen_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHalfScreenMessageBinding bind(@NonNull View rootView) {
    // Fails before the cast with a NullPointerException whose message is "rootView", whatever the
    // NonNull annotation suggests.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a HalfScreenModalComponent; there are no
    // ids to look up, so this is the only check besides the null test.
    HalfScreenModalComponent halfScreenModalComponent = (HalfScreenModalComponent) rootView;

    return new FragmentHalfScreenMessageBinding((HalfScreenModalComponent) rootView,
        halfScreenModalComponent);
  }
}
