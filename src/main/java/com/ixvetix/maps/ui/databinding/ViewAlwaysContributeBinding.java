/*
 * Binds the view_always_contribute layout: a FrameLayout root containing a BottomSheetLayout,
 * three ButtonComponents, a FrameLayout container, a ConstraintLayout container, a close ImageView
 * and two CustomTextViews. inflate creates the root detached, adds it to parent when
 * attachToParent is true, and passes it to bind. bind looks up the nine required views in a fixed
 * order and builds the binding only when every one is found. The first missing view ends the
 * lookup with a NullPointerException naming its id.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.BottomSheetLayout;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.maps.ui.R;

public final class ViewAlwaysContributeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomSheetLayout bottomSheetAlwaysContribute;

  @NonNull
  public final ButtonComponent buttonAlwaysContribute;

  @NonNull
  public final ButtonComponent buttonAlwaysContributeLearnMore;

  @NonNull
  public final ButtonComponent buttonAlwaysContributeThisImageOnly;

  @NonNull
  public final FrameLayout containerAlwaysContributeLearnMore;

  @NonNull
  public final ConstraintLayout containerBottomSheetMapInfo;

  @NonNull
  public final ImageView imageAlwaysContributeClose;

  @NonNull
  public final CustomTextView textAlwaysContributeDescription;

  @NonNull
  public final CustomTextView textAlwaysContributeTitle;

  /**
   * Private, so instances come only from bind after all nine views have been found non-null.
   */
  private ViewAlwaysContributeBinding(@NonNull FrameLayout rootView,
      @NonNull BottomSheetLayout bottomSheetAlwaysContribute,
      @NonNull ButtonComponent buttonAlwaysContribute,
      @NonNull ButtonComponent buttonAlwaysContributeLearnMore,
      @NonNull ButtonComponent buttonAlwaysContributeThisImageOnly,
      @NonNull FrameLayout containerAlwaysContributeLearnMore,
      @NonNull ConstraintLayout containerBottomSheetMapInfo,
      @NonNull ImageView imageAlwaysContributeClose,
      @NonNull CustomTextView textAlwaysContributeDescription,
      @NonNull CustomTextView textAlwaysContributeTitle) {
    this.rootView = rootView;
    this.bottomSheetAlwaysContribute = bottomSheetAlwaysContribute;
    this.buttonAlwaysContribute = buttonAlwaysContribute;
    this.buttonAlwaysContributeLearnMore = buttonAlwaysContributeLearnMore;
    this.buttonAlwaysContributeThisImageOnly = buttonAlwaysContributeThisImageOnly;
    this.containerAlwaysContributeLearnMore = containerAlwaysContributeLearnMore;
    this.containerBottomSheetMapInfo = containerBottomSheetMapInfo;
    this.imageAlwaysContributeClose = imageAlwaysContributeClose;
    this.textAlwaysContributeDescription = textAlwaysContributeDescription;
    this.textAlwaysContributeTitle = textAlwaysContributeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlwaysContributeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the returned root has no parent layout parameters and must be
    // added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlwaysContributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false, so it supplies layout parameters only; attachment
    // happens below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_always_contribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlwaysContributeBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup and read only after a break, so at that point it holds
    // the id of the lookup that failed.
    int id;
    missingId: {
      id = R.id.bottom_sheet_always_contribute;
      BottomSheetLayout bottomSheetAlwaysContribute = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetAlwaysContribute == null) {
        break missingId;
      }

      // Lookups run in field order. A layout missing both this button and the bottom sheet reports
      // only the bottom sheet, since the first failure ends the search.
      id = R.id.button_always_contribute;
      ButtonComponent buttonAlwaysContribute = ViewBindings.findChildViewById(rootView, id);
      if (buttonAlwaysContribute == null) {
        break missingId;
      }

      id = R.id.button_always_contribute_learn_more;
      ButtonComponent buttonAlwaysContributeLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonAlwaysContributeLearnMore == null) {
        break missingId;
      }

      id = R.id.button_always_contribute_this_image_only;
      ButtonComponent buttonAlwaysContributeThisImageOnly = ViewBindings.findChildViewById(rootView, id);
      if (buttonAlwaysContributeThisImageOnly == null) {
        break missingId;
      }

      id = R.id.container_always_contribute_learn_more;
      // The result is assigned as a FrameLayout, so the view with this id must be a FrameLayout or
      // subclass; otherwise the assignment throws ClassCastException.
      FrameLayout containerAlwaysContributeLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (containerAlwaysContributeLearnMore == null) {
        break missingId;
      }

      // Each lookup searches beneath rootView, so these views may sit at any depth inside the
      // FrameLayout.
      id = R.id.container_bottom_sheet_map_info;
      ConstraintLayout containerBottomSheetMapInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerBottomSheetMapInfo == null) {
        break missingId;
      }

      id = R.id.image_always_contribute_close;
      ImageView imageAlwaysContributeClose = ViewBindings.findChildViewById(rootView, id);
      if (imageAlwaysContributeClose == null) {
        break missingId;
      }

      id = R.id.text_always_contribute_description;
      CustomTextView textAlwaysContributeDescription = ViewBindings.findChildViewById(rootView, id);
      if (textAlwaysContributeDescription == null) {
        break missingId;
      }

      id = R.id.text_always_contribute_title;
      CustomTextView textAlwaysContributeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAlwaysContributeTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the layout's root to be a
      // FrameLayout.
      return new ViewAlwaysContributeBinding((FrameLayout) rootView, bottomSheetAlwaysContribute,
          buttonAlwaysContribute, buttonAlwaysContributeLearnMore,
          buttonAlwaysContributeThisImageOnly, containerAlwaysContributeLearnMore,
          containerBottomSheetMapInfo, imageAlwaysContributeClose, textAlwaysContributeDescription,
          textAlwaysContributeTitle);
    }
    // For a layout without the title view, id is R.id.text_always_contribute_title here, and
    // getResourceName supplies its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
