/*
 * Binds the inline carpet boost group, a LinearLayout root containing a nested seekbar row. bind
 * finds the row's view by id and hands it to TableRowSeekbarWithDescriptionBinding.bind. This
 * binding therefore holds the nested binding rather than the raw view.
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

import com.ixvetix.home.R;

public final class LayoutInlineCarpetBoostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, built by TableRowSeekbarWithDescriptionBinding.bind with the found container
   * as its root.
   */
  @NonNull
  public final TableRowSeekbarWithDescriptionBinding cleaningPowerContainer;

  @NonNull
  public final LinearLayout inlineCarpetBoostGroup;

  private LayoutInlineCarpetBoostBinding(@NonNull LinearLayout rootView,
      @NonNull TableRowSeekbarWithDescriptionBinding cleaningPowerContainer,
      @NonNull LinearLayout inlineCarpetBoostGroup) {
    this.rootView = rootView;
    this.cleaningPowerContainer = cleaningPowerContainer;
    this.inlineCarpetBoostGroup = inlineCarpetBoostGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInlineCarpetBoostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInlineCarpetBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_inline_carpet_boost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInlineCarpetBoostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cleaningPowerContainer;
      // Kept as a plain View here; only the nested bind call below interprets it.
      View cleaningPowerContainer = ViewBindings.findChildViewById(rootView, id);
      if (cleaningPowerContainer == null) {
        break missingId;
      }
      // Exceptions from the nested bind are not caught here and propagate unchanged. The break
      // above covers only a missing container.
      TableRowSeekbarWithDescriptionBinding binding_cleaningPowerContainer = TableRowSeekbarWithDescriptionBinding.bind(cleaningPowerContainer);

      // The group field is the root itself, cast after the child lookup, so it and getRoot() are
      // the same LinearLayout.
      LinearLayout inlineCarpetBoostGroup = (LinearLayout) rootView;

      return new LayoutInlineCarpetBoostBinding((LinearLayout) rootView,
          binding_cleaningPowerContainer, inlineCarpetBoostGroup);
    }
    // cleaningPowerContainer is the only id that can reach this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
