/*
 * Binds the views of the fragment_map_edit_toolbar layout to typed, non-null fields, so callers
 * reach them without repeated lookups. Both inflate overloads inflate the layout, optionally add
 * it to a parent, and pass the result to bind. bind looks up each required child by id in a fixed
 * order and builds the binding only when every child is found. The first missing child makes bind
 * throw a NullPointerException naming that id, so a layout that drops or renames a bound view
 * fails when it is bound rather than later when the view is used. The root must be a
 * CoordinatorLayout, and it is also exposed as toolbarSceneRoot.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixvetix.common.ui.view.BottomSheetLayout;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.maps.ui.R;
import com.ixvetix.maps.ui.customization.GridScaleView;

/**
 * Holds one final reference per bound view. Instances come only from bind, because the constructor
 * is private, so each field is set once and each looked-up view was checked for null before
 * construction.
 */
public final class FragmentMapEditToolbarBinding implements ViewBinding {
  /**
   * The inflated root, kept private and returned by getRoot; bind passes the same object as
   * toolbarSceneRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ButtonComponent addButton;

  @NonNull
  public final CustomTextView cancelPlacement;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final GridScaleView gridScaleView;

  @NonNull
  public final CustomTextView instructionText;

  /**
   * Several controls come in threes: a LinearLayout plus an ImageView and a CustomTextView, as
   * here and for map thresholds, room dividers, room labels, waypoint and the three place-zone
   * entries. bind finds each of the three separately by its own id.
   */
  @NonNull
  public final LinearLayout keepOutZonesButton;

  @NonNull
  public final ImageView keepOutZonesButtonImage;

  @NonNull
  public final CustomTextView keepOutZonesButtonText;

  @NonNull
  public final FloatingActionButton layersMapButton;

  @NonNull
  public final LinearLayout mapCustomizationToolBar;

  @NonNull
  public final LinearLayout mapEditToolBar;

  @NonNull
  public final LinearLayout mapThresholdsButton;

  @NonNull
  public final ImageView mapThresholdsButtonImage;

  @NonNull
  public final CustomTextView mapThresholdsButtonText;

  @NonNull
  public final ButtonComponent placeButton;

  @NonNull
  public final FrameLayout placeButtonContainer;

  @NonNull
  public final LinearLayout placeCleanZoneButton;

  @NonNull
  public final ImageView placeCleanZoneImage;

  @NonNull
  public final CustomTextView placeCleanZoneText;

  @NonNull
  public final LinearLayout placeKeepoutZoneButton;

  @NonNull
  public final ImageView placeKeepoutZoneImage;

  @NonNull
  public final CustomTextView placeKeepoutZoneText;

  @NonNull
  public final LinearLayout placeNoMopZoneButton;

  @NonNull
  public final ImageView placeNoMopZoneImage;

  @NonNull
  public final CustomTextView placeNoMopZoneText;

  @NonNull
  public final FrameLayout regionNameListContainer;

  @NonNull
  public final ButtonComponent renameButton;

  @NonNull
  public final FrameLayout renameButtonContainer;

  @NonNull
  public final LinearLayout roomDividersButton;

  @NonNull
  public final ImageView roomDividersButtonImage;

  @NonNull
  public final CustomTextView roomDividersButtonText;

  @NonNull
  public final BottomSheetLayout roomLabelBottomSheet;

  @NonNull
  public final LinearLayout roomLabelsButton;

  @NonNull
  public final ImageView roomLabelsButtonImage;

  @NonNull
  public final CustomTextView roomLabelsButtonText;

  @NonNull
  public final ImageView rotateButton;

  /**
   * Holds the ViewStub itself. Under standard ViewStub behavior, inflating it replaces the stub in
   * the hierarchy, so this field keeps pointing at the stub and the inflated view has to be taken
   * from the stub's inflate() return value.
   */
  @NonNull
  public final ViewStub stubInfoBottomSheet;

  @NonNull
  public final RelativeLayout toolbarGroup;

  /**
   * Not found by id: bind fills it by casting rootView, so this field and getRoot() return the
   * same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout toolbarSceneRoot;

  @NonNull
  public final LinearLayout waypointButton;

  @NonNull
  public final ImageView waypointButtonImage;

  @NonNull
  public final CustomTextView waypointButtonText;

  /**
   * Stores each argument as given, with no checks of its own. It relies on bind having verified
   * every looked-up view, and its parameter order must match the argument order in bind's single
   * call.
   */
  private FragmentMapEditToolbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ButtonComponent addButton, @NonNull CustomTextView cancelPlacement,
      @NonNull ImageView deleteButton, @NonNull GridScaleView gridScaleView,
      @NonNull CustomTextView instructionText, @NonNull LinearLayout keepOutZonesButton,
      @NonNull ImageView keepOutZonesButtonImage, @NonNull CustomTextView keepOutZonesButtonText,
      @NonNull FloatingActionButton layersMapButton, @NonNull LinearLayout mapCustomizationToolBar,
      @NonNull LinearLayout mapEditToolBar, @NonNull LinearLayout mapThresholdsButton,
      @NonNull ImageView mapThresholdsButtonImage, @NonNull CustomTextView mapThresholdsButtonText,
      @NonNull ButtonComponent placeButton, @NonNull FrameLayout placeButtonContainer,
      @NonNull LinearLayout placeCleanZoneButton, @NonNull ImageView placeCleanZoneImage,
      @NonNull CustomTextView placeCleanZoneText, @NonNull LinearLayout placeKeepoutZoneButton,
      @NonNull ImageView placeKeepoutZoneImage, @NonNull CustomTextView placeKeepoutZoneText,
      @NonNull LinearLayout placeNoMopZoneButton, @NonNull ImageView placeNoMopZoneImage,
      @NonNull CustomTextView placeNoMopZoneText, @NonNull FrameLayout regionNameListContainer,
      @NonNull ButtonComponent renameButton, @NonNull FrameLayout renameButtonContainer,
      @NonNull LinearLayout roomDividersButton, @NonNull ImageView roomDividersButtonImage,
      @NonNull CustomTextView roomDividersButtonText, @NonNull BottomSheetLayout roomLabelBottomSheet,
      @NonNull LinearLayout roomLabelsButton, @NonNull ImageView roomLabelsButtonImage,
      @NonNull CustomTextView roomLabelsButtonText, @NonNull ImageView rotateButton,
      @NonNull ViewStub stubInfoBottomSheet, @NonNull RelativeLayout toolbarGroup,
      @NonNull CoordinatorLayout toolbarSceneRoot, @NonNull LinearLayout waypointButton,
      @NonNull ImageView waypointButtonImage, @NonNull CustomTextView waypointButtonText) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.cancelPlacement = cancelPlacement;
    this.deleteButton = deleteButton;
    this.gridScaleView = gridScaleView;
    this.instructionText = instructionText;
    this.keepOutZonesButton = keepOutZonesButton;
    this.keepOutZonesButtonImage = keepOutZonesButtonImage;
    this.keepOutZonesButtonText = keepOutZonesButtonText;
    this.layersMapButton = layersMapButton;
    this.mapCustomizationToolBar = mapCustomizationToolBar;
    this.mapEditToolBar = mapEditToolBar;
    this.mapThresholdsButton = mapThresholdsButton;
    this.mapThresholdsButtonImage = mapThresholdsButtonImage;
    this.mapThresholdsButtonText = mapThresholdsButtonText;
    this.placeButton = placeButton;
    this.placeButtonContainer = placeButtonContainer;
    this.placeCleanZoneButton = placeCleanZoneButton;
    this.placeCleanZoneImage = placeCleanZoneImage;
    this.placeCleanZoneText = placeCleanZoneText;
    this.placeKeepoutZoneButton = placeKeepoutZoneButton;
    this.placeKeepoutZoneImage = placeKeepoutZoneImage;
    this.placeKeepoutZoneText = placeKeepoutZoneText;
    this.placeNoMopZoneButton = placeNoMopZoneButton;
    this.placeNoMopZoneImage = placeNoMopZoneImage;
    this.placeNoMopZoneText = placeNoMopZoneText;
    this.regionNameListContainer = regionNameListContainer;
    this.renameButton = renameButton;
    this.renameButtonContainer = renameButtonContainer;
    this.roomDividersButton = roomDividersButton;
    this.roomDividersButtonImage = roomDividersButtonImage;
    this.roomDividersButtonText = roomDividersButtonText;
    this.roomLabelBottomSheet = roomLabelBottomSheet;
    this.roomLabelsButton = roomLabelsButton;
    this.roomLabelsButtonImage = roomLabelsButtonImage;
    this.roomLabelsButtonText = roomLabelsButtonText;
    this.rotateButton = rotateButton;
    this.stubInfoBottomSheet = stubInfoBottomSheet;
    this.toolbarGroup = toolbarGroup;
    this.toolbarSceneRoot = toolbarSceneRoot;
    this.waypointButton = waypointButton;
    this.waypointButtonImage = waypointButtonImage;
    this.waypointButtonText = waypointButtonText;
  }

  /**
   * Returns the top-level CoordinatorLayout of the inflated layout, the view a caller places into
   * its own hierarchy.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   * Use the three-argument overload when the container is known.
   */
  @NonNull
  public static FragmentMapEditToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapEditToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching. The parent, when given, only lets the inflater create
    // matching layout params for the root. Attaching is done separately below, so the inflated
    // root itself is what gets bound.
    View root = inflater.inflate(R.layout.fragment_map_edit_toolbar, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child id in the inflated layout surfaces here as bind's NullPointerException.
    return bind(root);
  }

  /**
   * Looks up every bound child under rootView, which must be a CoordinatorLayout for the casts
   * below to succeed. It accepts a view inflated elsewhere, not only one produced by inflate.
   */
  @NonNull
  public static FragmentMapEditToolbarBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    // Each lookup assigns id first and breaks out of this labeled block on null, so after the
    // block id names exactly the view that was missing. A full pass returns from inside the block
    // and never reaches the code after it.
    missingId: {
      id = R.id.addButton;
      // findChildViewById searches beneath rootView for the id and returns null when nothing
      // matches. The result is cast to the local variable's type, so a view of a different class
      // under this id throws ClassCastException instead of reaching the null check.
      ButtonComponent addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.cancelPlacement;
      CustomTextView cancelPlacement = ViewBindings.findChildViewById(rootView, id);
      if (cancelPlacement == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.gridScaleView;
      GridScaleView gridScaleView = ViewBindings.findChildViewById(rootView, id);
      if (gridScaleView == null) {
        break missingId;
      }

      id = R.id.instructionText;
      CustomTextView instructionText = ViewBindings.findChildViewById(rootView, id);
      if (instructionText == null) {
        break missingId;
      }

      id = R.id.keepOutZonesButton;
      LinearLayout keepOutZonesButton = ViewBindings.findChildViewById(rootView, id);
      if (keepOutZonesButton == null) {
        break missingId;
      }

      id = R.id.keepOutZonesButtonImage;
      ImageView keepOutZonesButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (keepOutZonesButtonImage == null) {
        break missingId;
      }

      id = R.id.keepOutZonesButtonText;
      CustomTextView keepOutZonesButtonText = ViewBindings.findChildViewById(rootView, id);
      if (keepOutZonesButtonText == null) {
        break missingId;
      }

      id = R.id.layersMapButton;
      FloatingActionButton layersMapButton = ViewBindings.findChildViewById(rootView, id);
      if (layersMapButton == null) {
        break missingId;
      }

      id = R.id.mapCustomizationToolBar;
      LinearLayout mapCustomizationToolBar = ViewBindings.findChildViewById(rootView, id);
      if (mapCustomizationToolBar == null) {
        break missingId;
      }

      id = R.id.mapEditToolBar;
      LinearLayout mapEditToolBar = ViewBindings.findChildViewById(rootView, id);
      if (mapEditToolBar == null) {
        break missingId;
      }

      id = R.id.mapThresholdsButton;
      LinearLayout mapThresholdsButton = ViewBindings.findChildViewById(rootView, id);
      if (mapThresholdsButton == null) {
        break missingId;
      }

      id = R.id.mapThresholdsButtonImage;
      ImageView mapThresholdsButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (mapThresholdsButtonImage == null) {
        break missingId;
      }

      id = R.id.mapThresholdsButtonText;
      CustomTextView mapThresholdsButtonText = ViewBindings.findChildViewById(rootView, id);
      if (mapThresholdsButtonText == null) {
        break missingId;
      }

      id = R.id.placeButton;
      ButtonComponent placeButton = ViewBindings.findChildViewById(rootView, id);
      if (placeButton == null) {
        break missingId;
      }

      id = R.id.placeButtonContainer;
      FrameLayout placeButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (placeButtonContainer == null) {
        break missingId;
      }

      id = R.id.placeCleanZoneButton;
      LinearLayout placeCleanZoneButton = ViewBindings.findChildViewById(rootView, id);
      if (placeCleanZoneButton == null) {
        break missingId;
      }

      id = R.id.placeCleanZoneImage;
      ImageView placeCleanZoneImage = ViewBindings.findChildViewById(rootView, id);
      if (placeCleanZoneImage == null) {
        break missingId;
      }

      id = R.id.placeCleanZoneText;
      CustomTextView placeCleanZoneText = ViewBindings.findChildViewById(rootView, id);
      if (placeCleanZoneText == null) {
        break missingId;
      }

      id = R.id.placeKeepoutZoneButton;
      LinearLayout placeKeepoutZoneButton = ViewBindings.findChildViewById(rootView, id);
      if (placeKeepoutZoneButton == null) {
        break missingId;
      }

      id = R.id.placeKeepoutZoneImage;
      ImageView placeKeepoutZoneImage = ViewBindings.findChildViewById(rootView, id);
      if (placeKeepoutZoneImage == null) {
        break missingId;
      }

      id = R.id.placeKeepoutZoneText;
      CustomTextView placeKeepoutZoneText = ViewBindings.findChildViewById(rootView, id);
      if (placeKeepoutZoneText == null) {
        break missingId;
      }

      id = R.id.placeNoMopZoneButton;
      LinearLayout placeNoMopZoneButton = ViewBindings.findChildViewById(rootView, id);
      if (placeNoMopZoneButton == null) {
        break missingId;
      }

      id = R.id.placeNoMopZoneImage;
      ImageView placeNoMopZoneImage = ViewBindings.findChildViewById(rootView, id);
      if (placeNoMopZoneImage == null) {
        break missingId;
      }

      id = R.id.placeNoMopZoneText;
      CustomTextView placeNoMopZoneText = ViewBindings.findChildViewById(rootView, id);
      if (placeNoMopZoneText == null) {
        break missingId;
      }

      id = R.id.regionNameListContainer;
      FrameLayout regionNameListContainer = ViewBindings.findChildViewById(rootView, id);
      if (regionNameListContainer == null) {
        break missingId;
      }

      id = R.id.renameButton;
      ButtonComponent renameButton = ViewBindings.findChildViewById(rootView, id);
      if (renameButton == null) {
        break missingId;
      }

      id = R.id.renameButtonContainer;
      FrameLayout renameButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (renameButtonContainer == null) {
        break missingId;
      }

      id = R.id.roomDividersButton;
      LinearLayout roomDividersButton = ViewBindings.findChildViewById(rootView, id);
      if (roomDividersButton == null) {
        break missingId;
      }

      id = R.id.roomDividersButtonImage;
      ImageView roomDividersButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (roomDividersButtonImage == null) {
        break missingId;
      }

      id = R.id.roomDividersButtonText;
      CustomTextView roomDividersButtonText = ViewBindings.findChildViewById(rootView, id);
      if (roomDividersButtonText == null) {
        break missingId;
      }

      id = R.id.roomLabelBottomSheet;
      BottomSheetLayout roomLabelBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (roomLabelBottomSheet == null) {
        break missingId;
      }

      id = R.id.roomLabelsButton;
      LinearLayout roomLabelsButton = ViewBindings.findChildViewById(rootView, id);
      if (roomLabelsButton == null) {
        break missingId;
      }

      id = R.id.roomLabelsButtonImage;
      ImageView roomLabelsButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (roomLabelsButtonImage == null) {
        break missingId;
      }

      id = R.id.roomLabelsButtonText;
      CustomTextView roomLabelsButtonText = ViewBindings.findChildViewById(rootView, id);
      if (roomLabelsButtonText == null) {
        break missingId;
      }

      id = R.id.rotateButton;
      ImageView rotateButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateButton == null) {
        break missingId;
      }

      id = R.id.stubInfoBottomSheet;
      // The stub is matched by its own id. Because an inflated ViewStub leaves the hierarchy,
      // binding a root whose stub was already inflated breaks here and reports this id as missing.
      ViewStub stubInfoBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (stubInfoBottomSheet == null) {
        break missingId;
      }

      id = R.id.toolbarGroup;
      RelativeLayout toolbarGroup = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGroup == null) {
        break missingId;
      }

      // The root itself fills this field, so no lookup or null check applies. If rootView is not a
      // CoordinatorLayout, this cast throws ClassCastException before the waypoint lookups run.
      CoordinatorLayout toolbarSceneRoot = (CoordinatorLayout) rootView;

      id = R.id.waypointButton;
      LinearLayout waypointButton = ViewBindings.findChildViewById(rootView, id);
      if (waypointButton == null) {
        break missingId;
      }

      id = R.id.waypointButtonImage;
      ImageView waypointButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (waypointButtonImage == null) {
        break missingId;
      }

      id = R.id.waypointButtonText;
      CustomTextView waypointButtonText = ViewBindings.findChildViewById(rootView, id);
      if (waypointButtonText == null) {
        break missingId;
      }

      // Reached only when all lookups found a view. The same root object is passed both as
      // rootView and as toolbarSceneRoot.
      return new FragmentMapEditToolbarBinding((CoordinatorLayout) rootView, addButton,
          cancelPlacement, deleteButton, gridScaleView, instructionText, keepOutZonesButton,
          keepOutZonesButtonImage, keepOutZonesButtonText, layersMapButton, mapCustomizationToolBar,
          mapEditToolBar, mapThresholdsButton, mapThresholdsButtonImage, mapThresholdsButtonText,
          placeButton, placeButtonContainer, placeCleanZoneButton, placeCleanZoneImage,
          placeCleanZoneText, placeKeepoutZoneButton, placeKeepoutZoneImage, placeKeepoutZoneText,
          placeNoMopZoneButton, placeNoMopZoneImage, placeNoMopZoneText, regionNameListContainer,
          renameButton, renameButtonContainer, roomDividersButton, roomDividersButtonImage,
          roomDividersButtonText, roomLabelBottomSheet, roomLabelsButton, roomLabelsButtonImage,
          roomLabelsButtonText, rotateButton, stubInfoBottomSheet, toolbarGroup, toolbarSceneRoot,
          waypointButton, waypointButtonImage, waypointButtonText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name in package:type/entry form, ending in id/addButton when addButton was the missing view,
    // so the message names the absent layout child.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as NullPointerException, so a caller catching by type must catch that
    // rather than an inflation or resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
