/*
 * Holds the image-with-text layout: a RelativeLayout root, a text view, two buttons and a
 * FrameLayout container. inflate creates R.layout.layout_image_with_text and passes its root to
 * bind. bind finds the four children in declaration order and only then casts the root, so a
 * missing child is reported before a wrong root type.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class LayoutImageWithTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonComponent firstButton;

  @NonNull
  public final CustomTextView genericText;

  @NonNull
  public final ButtonComponent secondaryButton;

  /**
   * Only located by id. bind does not inspect what the container holds.
   */
  @NonNull
  public final FrameLayout setupResourceContainer;

  private LayoutImageWithTextBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonComponent firstButton, @NonNull CustomTextView genericText,
      @NonNull ButtonComponent secondaryButton, @NonNull FrameLayout setupResourceContainer) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.genericText = genericText;
    this.secondaryButton = secondaryButton;
    this.setupResourceContainer = setupResourceContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is unattached and has no layout params taken
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_image_with_text, parent, false);
    // addView is called on parent directly, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageWithTextBinding bind(@NonNull View rootView) {
    int id;
    // A view found with the right id but the wrong type throws ClassCastException at assignment
    // instead of reaching the null check. A missing id throws NullPointerException naming it, e.g.
    // com.ixvetix.home:id/firstButton.
    missingId: {
      id = R.id.firstButton;
      ButtonComponent firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.genericText;
      CustomTextView genericText = ViewBindings.findChildViewById(rootView, id);
      if (genericText == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      ButtonComponent secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.setupResourceContainer;
      FrameLayout setupResourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (setupResourceContainer == null) {
        break missingId;
      }

      // The root cast happens only here, after all four lookups succeed. A root that is not a
      // RelativeLayout, with all children present, fails with ClassCastException.
      return new LayoutImageWithTextBinding((RelativeLayout) rootView, firstButton, genericText,
          secondaryButton, setupResourceContainer);
    }
    // Runs only after a break. getResourceName resolves id through the root's Resources to the
    // full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
