/*
 * Binds the map info bottom sheet layout, whose root is a BottomSheetLayout, to typed fields for
 * its buttons, header group, chevron image and three text views. Callers either inflate the
 * layout, optionally attaching it to a parent, or pass an existing root to bind. bind looks up
 * each child by id in a fixed order and builds the holder only when every lookup succeeds; the
 * first missing view ends the lookups and raises an exception naming its resource. The fields are
 * final, so a holder keeps pointing at the tree it was built from.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.BottomSheetLayout;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.maps.ui.R;

@SuppressWarnings("all")
public final class LayoutBottomSheetMapInfoBinding implements ViewBinding {

  /**
   * The layout root, returned by getRoot; bottomSheetMapInfo refers to this same view.
   */
  @NonNull

  private final BottomSheetLayout rootView;

  /**
   * Map Info bottom sheet.
   */
  @NonNull

  public final BottomSheetLayout bottomSheetMapInfo;

  /**
   *
   * Map Info Bottom sheet primary button.
   */
  @NonNull

  public final ButtonComponent buttonBottomSheetMapInfoPrimary;

  /**
   *
   * Map Info Bottom sheet secondary button.
   */
  @NonNull

  public final ButtonComponent buttonBottomSheetMapInfoSecondary;

  /**
   * Unlike bottomSheetMapInfo, this container is a child looked up by id, not the root.
   */
  @NonNull

  public final ConstraintLayout containerBottomSheetMapInfo;

  /**
   * A ConstraintLayout Group, which lets the header views it references be shown or hidden
   * together.
   */
  @NonNull

  public final Group groupBottomSheetMapInfoHeader;

  @NonNull

  public final ImageView imageBottomSheetMapInfoChevron;

  @NonNull

  public final CustomTextView textBottomSheetMapEditName;

  @NonNull

  public final CustomTextView textBottomSheetMapInfoBody;

  @NonNull

  public final CustomTextView textBottomSheetMapInfoHeader;

  private LayoutBottomSheetMapInfoBinding(@NonNull BottomSheetLayout rootView,
      @NonNull BottomSheetLayout bottomSheetMapInfo,
      @NonNull ButtonComponent buttonBottomSheetMapInfoPrimary,
      @NonNull ButtonComponent buttonBottomSheetMapInfoSecondary,
      @NonNull ConstraintLayout containerBottomSheetMapInfo,
      @NonNull Group groupBottomSheetMapInfoHeader,
      @NonNull ImageView imageBottomSheetMapInfoChevron,
      @NonNull CustomTextView textBottomSheetMapEditName,
      @NonNull CustomTextView textBottomSheetMapInfoBody,
      @NonNull CustomTextView textBottomSheetMapInfoHeader) {
    this.rootView = rootView;
    this.bottomSheetMapInfo = bottomSheetMapInfo;
    this.buttonBottomSheetMapInfoPrimary = buttonBottomSheetMapInfoPrimary;
    this.buttonBottomSheetMapInfoSecondary = buttonBottomSheetMapInfoSecondary;
    this.containerBottomSheetMapInfo = containerBottomSheetMapInfo;
    this.groupBottomSheetMapInfoHeader = groupBottomSheetMapInfoHeader;
    this.imageBottomSheetMapInfoChevron = imageBottomSheetMapInfoChevron;
    this.textBottomSheetMapEditName = textBottomSheetMapEditName;
    this.textBottomSheetMapInfoBody = textBottomSheetMapInfoBody;
    this.textBottomSheetMapInfoHeader = textBottomSheetMapInfoHeader;
  }

  @Override

  @NonNull

  public BottomSheetLayout getRoot() {
    return rootView;
  }

  @NonNull

  public static LayoutBottomSheetMapInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull

  public static LayoutBottomSheetMapInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; adding the view separately means the
    // returned view is the layout root rather than the parent. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_map_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull

  public static LayoutBottomSheetMapInfoBinding bind(@NonNull View rootView) {

    // The root itself is the bottom sheet, so this needs no lookup, but it throws
    // ClassCastException if the layout root is another type.
    BottomSheetLayout bottomSheetMapInfo = (BottomSheetLayout) rootView;

    // id holds the id of the most recent lookup, so when a lookup breaks out it names the view
    // that was missing.
    int id;
    // Each break skips the return and falls through to the throw below; reaching the return means
    // all eight children were found.
    missingId: {
      id = R.id.button_bottom_sheet_map_info_primary;
      // findChildViewById searches below the root, not the root itself, and returns null when no
      // view carries the id.
      ButtonComponent buttonBottomSheetMapInfoPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomSheetMapInfoPrimary == null) {
        break missingId;
      }

      id = R.id.button_bottom_sheet_map_info_secondary;
      ButtonComponent buttonBottomSheetMapInfoSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomSheetMapInfoSecondary == null) {
        break missingId;
      }

      id = R.id.container_bottom_sheet_map_info;
      ConstraintLayout containerBottomSheetMapInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerBottomSheetMapInfo == null) {
        break missingId;
      }

      id = R.id.group_bottom_sheet_map_info_header;
      Group groupBottomSheetMapInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupBottomSheetMapInfoHeader == null) {
        break missingId;
      }

      id = R.id.image_bottom_sheet_map_info_chevron;
      ImageView imageBottomSheetMapInfoChevron = ViewBindings.findChildViewById(rootView, id);
      if (imageBottomSheetMapInfoChevron == null) {
        break missingId;
      }

      id = R.id.text_bottom_sheet_map_edit_name;
      CustomTextView textBottomSheetMapEditName = ViewBindings.findChildViewById(rootView, id);
      if (textBottomSheetMapEditName == null) {
        break missingId;
      }

      id = R.id.text_bottom_sheet_map_info_body;
      CustomTextView textBottomSheetMapInfoBody = ViewBindings.findChildViewById(rootView, id);
      if (textBottomSheetMapInfoBody == null) {
        break missingId;
      }

      id = R.id.text_bottom_sheet_map_info_header;
      CustomTextView textBottomSheetMapInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (textBottomSheetMapInfoHeader == null) {
        break missingId;
      }

      return new LayoutBottomSheetMapInfoBinding((BottomSheetLayout) rootView, bottomSheetMapInfo,
          buttonBottomSheetMapInfoPrimary, buttonBottomSheetMapInfoSecondary,
          containerBottomSheetMapInfo, groupBottomSheetMapInfoHeader,
          imageBottomSheetMapInfoChevron, textBottomSheetMapEditName, textBottomSheetMapInfoBody,
          textBottomSheetMapInfoHeader);
    }
    // For example, if only the secondary button is absent, the first lookup passes, the second
    // breaks with id set to button_bottom_sheet_map_info_secondary, and that resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
