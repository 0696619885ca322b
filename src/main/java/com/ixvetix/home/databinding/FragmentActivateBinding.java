/*
 * Binds the fragment_activate layout, a LinearLayout root with a text view, an image button and a
 * frame container, to a typed holder. inflate builds the tree and calls bind; bind checks the
 * three children in the order genericText, replayButton, setupResourceContainer and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentActivateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView genericText;

  @NonNull
  public final ImageButton replayButton;

  @NonNull
  public final FrameLayout setupResourceContainer;

  private FragmentActivateBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView genericText, @NonNull ImageButton replayButton,
      @NonNull FrameLayout setupResourceContainer) {
    this.rootView = rootView;
    this.genericText = genericText;
    this.replayButton = replayButton;
    this.setupResourceContainer = setupResourceContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false and a null parent, the root is built without layout parameters
    // from any parent.
    View root = inflater.inflate(R.layout.fragment_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivateBinding bind(@NonNull View rootView) {
    int id;
    // break leaves the block with id set to the lookup that failed; success returns from inside
    // the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.genericText;
      CustomTextView genericText = ViewBindings.findChildViewById(rootView, id);
      if (genericText == null) {
        break missingId;
      }

      id = R.id.replayButton;
      ImageButton replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.setupResourceContainer;
      FrameLayout setupResourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (setupResourceContainer == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if bind is given a root of another
      // type.
      return new FragmentActivateBinding((LinearLayout) rootView, genericText, replayButton,
          setupResourceContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
