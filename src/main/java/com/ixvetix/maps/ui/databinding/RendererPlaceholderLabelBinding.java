/*
 * Binds the renderer_placeholder_label layout, a LinearLayout root with a TextView label inside
 * it. inflate builds the root detached, attaches it to parent only on request, and hands it to
 * bind. bind resolves the label by id and throws a NullPointerException naming the id if the
 * layout lacks it.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.maps.ui.R;

public final class RendererPlaceholderLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  private RendererPlaceholderLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RendererPlaceholderLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RendererPlaceholderLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachment waits for the attachToParent
    // check, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.renderer_placeholder_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RendererPlaceholderLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new RendererPlaceholderLabelBinding((LinearLayout) rootView, label);
    }
    // Only reached when the lookup broke out of the block; id is still R.id.label, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
