/*
 * Binds the activity_map_customization layout, whose root is a CoordinatorLayout, to final typed
 * fields for its buttons, text views, bottom sheets, list and fragment container. inflate builds
 * the tree and passes the root to bind. bind looks up every child by id in a fixed order, stops at
 * the first null, and calls the private constructor only when all are found. The object holds no
 * other state: it stores references and never changes a view. Callers may also call bind on a root
 * they inflated themselves, as long as that root is a CoordinatorLayout carrying every required
 * id.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixvetix.common.ui.view.BottomSheetLayout;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.PercentageRingView;
import com.ixvetix.home.R;

public final class ActivityMapCustomizationBinding implements ViewBinding {
  /**
   * Private and typed as CoordinatorLayout; callers reach it through getRoot, whose narrower
   * return type saves them a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public field is final and set once in the constructor from a lookup that was checked for
   * null, so none is null once bind has returned.
   */
  @NonNull
  public final ButtonComponent addDividerButton;

  @NonNull
  public final CustomTextView additionalTrainingRunMapPreviewText;

  @NonNull
  public final CustomTextView additionalTrainingRunMapReadyForSetupText;

  /**
   * bottomSheet and trainingRunBottomSheet share the BottomSheetLayout type but come from
   * different ids, and bind requires both.
   */
  @NonNull
  public final BottomSheetLayout bottomSheet;

  @NonNull
  public final LinearLayout bottomSheetContainer;

  @NonNull
  public final CustomTextView cancelDoorPlacement;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final CustomTextView customizationPrompt;

  @NonNull
  public final CustomTextView debugInfo;

  @NonNull
  public final ImageButton deleteDoorButton;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout keepOutZonesButton;

  /**
   * An ImageButton held apart from keepOutZonesButton, which is a LinearLayout; the binding stores
   * the two as unrelated references.
   */
  @NonNull
  public final ImageButton keepOutZonesButtonIcon;

  @NonNull
  public final LinearLayout learningHeader;

  @NonNull
  public final PercentageRingView learningPercentageView;

  @NonNull
  public final CustomTextView learningPreviewText;

  @NonNull
  public final LinearLayout mapCustomizationToolBar;

  @NonNull
  public final LinearLayout mapEditToolBar;

  @NonNull
  public final CustomTextView mapPreviewSubheader;

  @NonNull
  public final CustomTextView mapPreviewTitle;

  /**
   * Filled from the id map_renderer_fragment_container rather than a camelCase id like the other
   * fields, so searching the resources for the field name finds nothing.
   */
  @NonNull
  public final FrameLayout mapRendererFragmentContainer;

  @NonNull
  public final ButtonComponent placeDoorButton;

  @NonNull
  public final FloatingActionButton recenterMapButton;

  @NonNull
  public final LinearLayout roomDividersButton;

  @NonNull
  public final LinearLayout roomLabelsButton;

  /**
   * bind sets nothing on this list; any adapter or layout manager has to come from the layout or
   * from the caller.
   */
  @NonNull
  public final RecyclerView roomLabelsList;

  @NonNull
  public final ImageButton rotateDoorButton;

  @NonNull
  public final ConstraintLayout selectedDevice;

  @NonNull
  public final CardView selectedDeviceCardView;

  @NonNull
  public final TextView selectedDeviceDetailTextView;

  @NonNull
  public final TextView selectedDeviceNameTextView;

  @NonNull
  public final ButtonComponent startCustomizationButton;

  @NonNull
  public final ButtonComponent trainButton;

  @NonNull
  public final BottomSheetLayout trainingRunBottomSheet;

  @NonNull
  public final RelativeLayout trainingRunContainer;

  /**
   * Private, so the only way in is through bind. Parameters follow the field order, and because
   * many share a type, the compiler cannot catch two swapped arguments.
   */
  private ActivityMapCustomizationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ButtonComponent addDividerButton,
      @NonNull CustomTextView additionalTrainingRunMapPreviewText,
      @NonNull CustomTextView additionalTrainingRunMapReadyForSetupText,
      @NonNull BottomSheetLayout bottomSheet, @NonNull LinearLayout bottomSheetContainer,
      @NonNull CustomTextView cancelDoorPlacement, @NonNull ImageView chevron,
      @NonNull CustomTextView customizationPrompt, @NonNull CustomTextView debugInfo,
      @NonNull ImageButton deleteDoorButton, @NonNull ImageView imageView2,
      @NonNull LinearLayout keepOutZonesButton, @NonNull ImageButton keepOutZonesButtonIcon,
      @NonNull LinearLayout learningHeader, @NonNull PercentageRingView learningPercentageView,
      @NonNull CustomTextView learningPreviewText, @NonNull LinearLayout mapCustomizationToolBar,
      @NonNull LinearLayout mapEditToolBar, @NonNull CustomTextView mapPreviewSubheader,
      @NonNull CustomTextView mapPreviewTitle,
      @NonNull FrameLayout mapRendererFragmentContainer, @NonNull ButtonComponent placeDoorButton,
      @NonNull FloatingActionButton recenterMapButton, @NonNull LinearLayout roomDividersButton,
      @NonNull LinearLayout roomLabelsButton, @NonNull RecyclerView roomLabelsList,
      @NonNull ImageButton rotateDoorButton, @NonNull ConstraintLayout selectedDevice,
      @NonNull CardView selectedDeviceCardView, @NonNull TextView selectedDeviceDetailTextView,
      @NonNull TextView selectedDeviceNameTextView,
      @NonNull ButtonComponent startCustomizationButton, @NonNull ButtonComponent trainButton,
      @NonNull BottomSheetLayout trainingRunBottomSheet,
      @NonNull RelativeLayout trainingRunContainer) {
    // Plain assignments with no checks; non-null values are guaranteed by bind, not by the
    // constructor itself.
    this.rootView = rootView;
    this.addDividerButton = addDividerButton;
    this.additionalTrainingRunMapPreviewText = additionalTrainingRunMapPreviewText;
    this.additionalTrainingRunMapReadyForSetupText = additionalTrainingRunMapReadyForSetupText;
    this.bottomSheet = bottomSheet;
    this.bottomSheetContainer = bottomSheetContainer;
    this.cancelDoorPlacement = cancelDoorPlacement;
    this.chevron = chevron;
    this.customizationPrompt = customizationPrompt;
    this.debugInfo = debugInfo;
    this.deleteDoorButton = deleteDoorButton;
    this.imageView2 = imageView2;
    this.keepOutZonesButton = keepOutZonesButton;
    this.keepOutZonesButtonIcon = keepOutZonesButtonIcon;
    this.learningHeader = learningHeader;
    this.learningPercentageView = learningPercentageView;
    this.learningPreviewText = learningPreviewText;
    this.mapCustomizationToolBar = mapCustomizationToolBar;
    this.mapEditToolBar = mapEditToolBar;
    this.mapPreviewSubheader = mapPreviewSubheader;
    this.mapPreviewTitle = mapPreviewTitle;
    this.mapRendererFragmentContainer = mapRendererFragmentContainer;
    this.placeDoorButton = placeDoorButton;
    this.recenterMapButton = recenterMapButton;
    this.roomDividersButton = roomDividersButton;
    this.roomLabelsButton = roomLabelsButton;
    this.roomLabelsList = roomLabelsList;
    this.rotateDoorButton = rotateDoorButton;
    this.selectedDevice = selectedDevice;
    this.selectedDeviceCardView = selectedDeviceCardView;
    this.selectedDeviceDetailTextView = selectedDeviceDetailTextView;
    this.selectedDeviceNameTextView = selectedDeviceNameTextView;
    this.startCustomizationButton = startCustomizationButton;
    this.trainButton = trainButton;
    this.trainingRunBottomSheet = trainingRunBottomSheet;
    this.trainingRunContainer = trainingRunContainer;
  }

  /**
   * Returns the same CoordinatorLayout passed to the constructor, narrowed from the View type that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the parent, when given, supplies layout params
    // while the call still returns the layout's own root; attaching is done separately by addView.
    View root = inflater.inflate(R.layout.activity_map_customization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout missing any required view fails at inflation
    // time.
    return bind(root);
  }

  @NonNull
  public static ActivityMapCustomizationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several views are
      // missing only the earliest is named: with chevron and trainButton both absent, the message
      // names chevron.
      id = R.id.addDividerButton;
      // The generic result is cast to the declared type on assignment, so a view that has this id
      // but a different class throws ClassCastException instead of the missing-view error.
      ButtonComponent addDividerButton = ViewBindings.findChildViewById(rootView, id);
      if (addDividerButton == null) {
        break missingId;
      }

      id = R.id.additionalTrainingRunMapPreviewText;
      // Every step sets id before its lookup, so when a lookup fails the error path has the id of
      // that step.
      CustomTextView additionalTrainingRunMapPreviewText = ViewBindings.findChildViewById(rootView, id);
      if (additionalTrainingRunMapPreviewText == null) {
        break missingId;
      }

      id = R.id.additionalTrainingRunMapReadyForSetupText;
      CustomTextView additionalTrainingRunMapReadyForSetupText = ViewBindings.findChildViewById(rootView, id);
      if (additionalTrainingRunMapReadyForSetupText == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      BottomSheetLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.bottomSheetContainer;
      LinearLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.cancelDoorPlacement;
      CustomTextView cancelDoorPlacement = ViewBindings.findChildViewById(rootView, id);
      if (cancelDoorPlacement == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.customizationPrompt;
      CustomTextView customizationPrompt = ViewBindings.findChildViewById(rootView, id);
      if (customizationPrompt == null) {
        break missingId;
      }

      id = R.id.debugInfo;
      CustomTextView debugInfo = ViewBindings.findChildViewById(rootView, id);
      if (debugInfo == null) {
        break missingId;
      }

      id = R.id.deleteDoorButton;
      ImageButton deleteDoorButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteDoorButton == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.keepOutZonesButton;
      LinearLayout keepOutZonesButton = ViewBindings.findChildViewById(rootView, id);
      if (keepOutZonesButton == null) {
        break missingId;
      }

      id = R.id.keepOutZonesButtonIcon;
      ImageButton keepOutZonesButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (keepOutZonesButtonIcon == null) {
        break missingId;
      }

      id = R.id.learningHeader;
      LinearLayout learningHeader = ViewBindings.findChildViewById(rootView, id);
      if (learningHeader == null) {
        break missingId;
      }

      id = R.id.learningPercentageView;
      // The type comes from com.ixvetix.common.ui.view; bind only stores the view and applies no
      // percentage to it.
      PercentageRingView learningPercentageView = ViewBindings.findChildViewById(rootView, id);
      if (learningPercentageView == null) {
        break missingId;
      }

      id = R.id.learningPreviewText;
      CustomTextView learningPreviewText = ViewBindings.findChildViewById(rootView, id);
      if (learningPreviewText == null) {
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

      id = R.id.mapPreviewSubheader;
      CustomTextView mapPreviewSubheader = ViewBindings.findChildViewById(rootView, id);
      if (mapPreviewSubheader == null) {
        break missingId;
      }

      id = R.id.mapPreviewTitle;
      CustomTextView mapPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapPreviewTitle == null) {
        break missingId;
      }

      // The only snake_case id here; on failure the message shows map_renderer_fragment_container,
      // not the field name.
      id = R.id.map_renderer_fragment_container;
      FrameLayout mapRendererFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapRendererFragmentContainer == null) {
        break missingId;
      }

      id = R.id.placeDoorButton;
      ButtonComponent placeDoorButton = ViewBindings.findChildViewById(rootView, id);
      if (placeDoorButton == null) {
        break missingId;
      }

      id = R.id.recenterMapButton;
      // Typed as the Material FloatingActionButton, so the view at this id must be that class or a
      // subclass for the assignment to succeed.
      FloatingActionButton recenterMapButton = ViewBindings.findChildViewById(rootView, id);
      if (recenterMapButton == null) {
        break missingId;
      }

      id = R.id.roomDividersButton;
      LinearLayout roomDividersButton = ViewBindings.findChildViewById(rootView, id);
      if (roomDividersButton == null) {
        break missingId;
      }

      id = R.id.roomLabelsButton;
      LinearLayout roomLabelsButton = ViewBindings.findChildViewById(rootView, id);
      if (roomLabelsButton == null) {
        break missingId;
      }

      id = R.id.roomLabelsList;
      RecyclerView roomLabelsList = ViewBindings.findChildViewById(rootView, id);
      if (roomLabelsList == null) {
        break missingId;
      }

      id = R.id.rotateDoorButton;
      ImageButton rotateDoorButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateDoorButton == null) {
        break missingId;
      }

      id = R.id.selectedDevice;
      // selectedDevice, selectedDeviceCardView and the two text views after it are separate
      // lookups; bind checks each id on its own and does not rely on how the views are nested.
      ConstraintLayout selectedDevice = ViewBindings.findChildViewById(rootView, id);
      if (selectedDevice == null) {
        break missingId;
      }

      id = R.id.selectedDeviceCardView;
      CardView selectedDeviceCardView = ViewBindings.findChildViewById(rootView, id);
      if (selectedDeviceCardView == null) {
        break missingId;
      }

      id = R.id.selectedDeviceDetailTextView;
      TextView selectedDeviceDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedDeviceDetailTextView == null) {
        break missingId;
      }

      id = R.id.selectedDeviceNameTextView;
      TextView selectedDeviceNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedDeviceNameTextView == null) {
        break missingId;
      }

      id = R.id.startCustomizationButton;
      ButtonComponent startCustomizationButton = ViewBindings.findChildViewById(rootView, id);
      if (startCustomizationButton == null) {
        break missingId;
      }

      id = R.id.trainButton;
      ButtonComponent trainButton = ViewBindings.findChildViewById(rootView, id);
      if (trainButton == null) {
        break missingId;
      }

      id = R.id.trainingRunBottomSheet;
      // Checked separately from bottomSheet, with its own id, so the message tells which of the
      // two sheets is absent.
      BottomSheetLayout trainingRunBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (trainingRunBottomSheet == null) {
        break missingId;
      }

      // This is the last check; getting past it means every view was found, and the block returns
      // instead of reaching the error path.
      id = R.id.trainingRunContainer;
      RelativeLayout trainingRunContainer = ViewBindings.findChildViewById(rootView, id);
      if (trainingRunContainer == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeeded, so a root that is not a
      // CoordinatorLayout fails with ClassCastException even when every child exists.
      return new ActivityMapCustomizationBinding((CoordinatorLayout) rootView, addDividerButton,
          additionalTrainingRunMapPreviewText, additionalTrainingRunMapReadyForSetupText,
          bottomSheet, bottomSheetContainer, cancelDoorPlacement, chevron, customizationPrompt,
          debugInfo, deleteDoorButton, imageView2, keepOutZonesButton, keepOutZonesButtonIcon,
          learningHeader, learningPercentageView, learningPreviewText, mapCustomizationToolBar,
          mapEditToolBar, mapPreviewSubheader, mapPreviewTitle, mapRendererFragmentContainer,
          placeDoorButton, recenterMapButton, roomDividersButton, roomLabelsButton, roomLabelsList,
          rotateDoorButton, selectedDevice, selectedDeviceCardView, selectedDeviceDetailTextView,
          selectedDeviceNameTextView, startCustomizationButton, trainButton, trainingRunBottomSheet,
          trainingRunContainer);
    }
    // Reached only through a break. id still holds the id of the failed lookup, for example
    // R.id.trainButton, and getResourceName turns it into package:id/trainButton for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown, not returned as null, so callers of bind and inflate never have to
    // null-check the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
