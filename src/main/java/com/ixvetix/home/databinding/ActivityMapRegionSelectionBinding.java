/*
 * Wraps the inflated region-selection layout and holds typed references to its four named child
 * views, so callers reach them as fields instead of by repeated lookups. Callers either inflate
 * the layout through one of the two inflate overloads or pass an existing view tree to bind. Both
 * paths end in bind, which is the only place an instance is constructed.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

@SuppressWarnings("all")
public final class ActivityMapRegionSelectionBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the passed view to LinearLayout, so a root of any other
   * type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView debugInfo;

  @NonNull
  public final FrameLayout mapRendererFragmentContainer;

  @NonNull
  public final ButtonComponent regionsSelectedButton;

  @NonNull
  public final CustomTextView selectionPrompt;

  private ActivityMapRegionSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView debugInfo, @NonNull FrameLayout mapRendererFragmentContainer,
      @NonNull ButtonComponent regionsSelectedButton,
      @NonNull CustomTextView selectionPrompt) {
    this.rootView = rootView;
    this.debugInfo = debugInfo;
    this.mapRendererFragmentContainer = mapRendererFragmentContainer;
    this.regionsSelectedButton = regionsSelectedButton;
    this.selectionPrompt = selectionPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapRegionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapRegionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout parameters without
    // attaching the view. Attaching is a separate step below, so passing true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_map_region_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapRegionSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out at the first null leaves
    // id naming exactly that view. For example, if only selectionPrompt is absent, the three
    // earlier checks pass and the error reports selectionPrompt.
    missingId: {
      id = R.id.debugInfo;
      CustomTextView debugInfo = ViewBindings.findChildViewById(rootView, id);
      if (debugInfo == null) {
        break missingId;
      }

      id = R.id.map_renderer_fragment_container;
      FrameLayout mapRendererFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapRendererFragmentContainer == null) {
        break missingId;
      }

      id = R.id.regionsSelectedButton;
      ButtonComponent regionsSelectedButton = ViewBindings.findChildViewById(rootView, id);
      if (regionsSelectedButton == null) {
        break missingId;
      }

      id = R.id.selectionPrompt;
      CustomTextView selectionPrompt = ViewBindings.findChildViewById(rootView, id);
      if (selectionPrompt == null) {
        break missingId;
      }

      return new ActivityMapRegionSelectionBinding((LinearLayout) rootView, debugInfo,
          mapRendererFragmentContainer, regionsSelectedButton, selectionPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
