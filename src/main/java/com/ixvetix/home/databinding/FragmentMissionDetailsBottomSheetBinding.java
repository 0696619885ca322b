/*
 * Inflates the fragment_mission_details_bottom_sheet layout and holds typed references to its root
 * plus 32 child views found by id, so callers reach each view through a final field instead of
 * repeating lookups. Both inflate overloads end in bind. bind resolves every required id under the
 * root in a fixed order, casts the root to BottomSheetLayout and passes all references to the
 * private constructor. If any id is not found, bind stops at that id and throws a
 * NullPointerException that names it, so a built instance never has a null field.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.BottomSheetLayout;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

/**
 * Instances come only from bind because the constructor is private. Each public field is final and
 * set once, so its reference stays tied to the one view tree that was bound.
 */
public final class FragmentMissionDetailsBottomSheetBinding implements ViewBinding {
  /**
   * The top-level view of the bound tree. It is kept private and exposed through getRoot, which
   * returns it typed as BottomSheetLayout.
   */
  @NonNull
  private final BottomSheetLayout rootView;

  @NonNull
  public final CustomTextView areaCleanedValue;

  @NonNull
  public final CustomTextView areaLabel;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final CustomTextView cleaningPresetsText;

  @NonNull
  public final LinearLayout cleaningTimeBreakdownContainer;

  @NonNull
  public final CustomTextView cleaningTypeLabel;

  @NonNull
  public final ImageView completionStatusIcon;

  @NonNull
  public final CustomTextView completionStatusText;

  @NonNull
  public final View descriptionSeparator;

  @NonNull
  public final CustomTextView descriptionText;

  @NonNull
  public final CustomTextView helpContentText;

  @NonNull
  public final LinearLayout leftMissionContent;

  @NonNull
  public final CustomTextView midMissionLabel;

  @NonNull
  public final CustomTextView midMissionValue;

  @NonNull
  public final LinearLayout middleMissionContent;

  /**
   * This is the same object as rootView, not a separate child. bind assigns it from the cast root
   * rather than from an id lookup, so changes made through either reference affect one view.
   */
  @NonNull
  public final BottomSheetLayout missionDetailsBottomSheet;

  @NonNull
  public final LinearLayout missionStatisticsContent;

  @NonNull
  public final FrameLayout obstacleReportContent;

  @NonNull
  public final WebView piechartWebView;

  @NonNull
  public final LinearLayout rightMissionContent;

  @NonNull
  public final CustomTextView runTimeValue;

  @NonNull
  public final CustomTextView startedByInitiatorText;

  @NonNull
  public final CustomTextView startedByText;

  @NonNull
  public final LinearLayout startedByView;

  @NonNull
  public final RelativeLayout statusHeader;

  @NonNull
  public final CustomTextView timeLabel;

  @NonNull
  public final CustomTextView timeSpentChargingLabel;

  @NonNull
  public final CustomTextView timeSpentChargingValue;

  @NonNull
  public final CustomTextView timeSpentCleaningValue;

  @NonNull
  public final CustomTextView timeSpentPausedLabel;

  @NonNull
  public final CustomTextView timeSpentPausedValue;

  @NonNull
  public final CustomTextView viewInAppButton;

  /**
   * Only stores the references it is given and performs no checks. The guarantee that no field is
   * null comes from bind, which rejects any missing view before it calls here.
   */
  private FragmentMissionDetailsBottomSheetBinding(@NonNull BottomSheetLayout rootView,
      @NonNull CustomTextView areaCleanedValue, @NonNull CustomTextView areaLabel,
      @NonNull LinearLayout bottomSheet, @NonNull ImageView chevron,
      @NonNull CustomTextView cleaningPresetsText,
      @NonNull LinearLayout cleaningTimeBreakdownContainer,
      @NonNull CustomTextView cleaningTypeLabel, @NonNull ImageView completionStatusIcon,
      @NonNull CustomTextView completionStatusText, @NonNull View descriptionSeparator,
      @NonNull CustomTextView descriptionText, @NonNull CustomTextView helpContentText,
      @NonNull LinearLayout leftMissionContent, @NonNull CustomTextView midMissionLabel,
      @NonNull CustomTextView midMissionValue, @NonNull LinearLayout middleMissionContent,
      @NonNull BottomSheetLayout missionDetailsBottomSheet,
      @NonNull LinearLayout missionStatisticsContent, @NonNull FrameLayout obstacleReportContent,
      @NonNull WebView piechartWebView, @NonNull LinearLayout rightMissionContent,
      @NonNull CustomTextView runTimeValue, @NonNull CustomTextView startedByInitiatorText,
      @NonNull CustomTextView startedByText, @NonNull LinearLayout startedByView,
      @NonNull RelativeLayout statusHeader, @NonNull CustomTextView timeLabel,
      @NonNull CustomTextView timeSpentChargingLabel,
      @NonNull CustomTextView timeSpentChargingValue,
      @NonNull CustomTextView timeSpentCleaningValue,
      @NonNull CustomTextView timeSpentPausedLabel, @NonNull CustomTextView timeSpentPausedValue,
      @NonNull CustomTextView viewInAppButton) {
    this.rootView = rootView;
    this.areaCleanedValue = areaCleanedValue;
    this.areaLabel = areaLabel;
    this.bottomSheet = bottomSheet;
    this.chevron = chevron;
    this.cleaningPresetsText = cleaningPresetsText;
    this.cleaningTimeBreakdownContainer = cleaningTimeBreakdownContainer;
    this.cleaningTypeLabel = cleaningTypeLabel;
    this.completionStatusIcon = completionStatusIcon;
    this.completionStatusText = completionStatusText;
    this.descriptionSeparator = descriptionSeparator;
    this.descriptionText = descriptionText;
    this.helpContentText = helpContentText;
    this.leftMissionContent = leftMissionContent;
    this.midMissionLabel = midMissionLabel;
    this.midMissionValue = midMissionValue;
    this.middleMissionContent = middleMissionContent;
    this.missionDetailsBottomSheet = missionDetailsBottomSheet;
    this.missionStatisticsContent = missionStatisticsContent;
    this.obstacleReportContent = obstacleReportContent;
    this.piechartWebView = piechartWebView;
    this.rightMissionContent = rightMissionContent;
    this.runTimeValue = runTimeValue;
    this.startedByInitiatorText = startedByInitiatorText;
    this.startedByText = startedByText;
    this.startedByView = startedByView;
    this.statusHeader = statusHeader;
    this.timeLabel = timeLabel;
    this.timeSpentChargingLabel = timeSpentChargingLabel;
    this.timeSpentChargingValue = timeSpentChargingValue;
    this.timeSpentCleaningValue = timeSpentCleaningValue;
    this.timeSpentPausedLabel = timeSpentPausedLabel;
    this.timeSpentPausedValue = timeSpentPausedValue;
    this.viewInAppButton = viewInAppButton;
  }

  /**
   * Returns the exact view that was passed to bind, typed as BottomSheetLayout so callers can use
   * its own methods without a cast.
   */
  @Override
  @NonNull
  public BottomSheetLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   * Use the three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentMissionDetailsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build layout params that suit that container even though it
   * never attaches the view there. Attachment, when requested, happens separately through addView.
   */
  @NonNull
  public static FragmentMissionDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent. bind needs that root both to find the children and to cast it to
    // BottomSheetLayout.
    View root = inflater.inflate(R.layout.fragment_mission_details_bottom_sheet, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as it has this layout's ids. rootView must be
   * a BottomSheetLayout, or the cast further down throws ClassCastException.
   */
  @NonNull
  public static FragmentMissionDetailsBottomSheetBinding bind(@NonNull View rootView) {
    // id always holds the id currently being checked. After a break it therefore names exactly the
    // view that was not found.
    int id;
    // The labeled block gives one exit for every missing view: each failed lookup breaks out to
    // the error code after the block instead of repeating it. Reaching the return at the end of
    // the block means every lookup succeeded.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both areaLabel
      // and chevron were absent, the error would name only areaLabel, and no view after it would
      // be looked up.
      id = R.id.areaCleanedValue;
      CustomTextView areaCleanedValue = ViewBindings.findChildViewById(rootView, id);
      if (areaCleanedValue == null) {
        break missingId;
      }

      id = R.id.areaLabel;
      CustomTextView areaLabel = ViewBindings.findChildViewById(rootView, id);
      if (areaLabel == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.cleaningPresetsText;
      CustomTextView cleaningPresetsText = ViewBindings.findChildViewById(rootView, id);
      if (cleaningPresetsText == null) {
        break missingId;
      }

      id = R.id.cleaningTimeBreakdownContainer;
      LinearLayout cleaningTimeBreakdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (cleaningTimeBreakdownContainer == null) {
        break missingId;
      }

      id = R.id.cleaningTypeLabel;
      CustomTextView cleaningTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (cleaningTypeLabel == null) {
        break missingId;
      }

      id = R.id.completionStatusIcon;
      ImageView completionStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (completionStatusIcon == null) {
        break missingId;
      }

      id = R.id.completionStatusText;
      CustomTextView completionStatusText = ViewBindings.findChildViewById(rootView, id);
      if (completionStatusText == null) {
        break missingId;
      }

      id = R.id.descriptionSeparator;
      View descriptionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSeparator == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      CustomTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.helpContentText;
      CustomTextView helpContentText = ViewBindings.findChildViewById(rootView, id);
      if (helpContentText == null) {
        break missingId;
      }

      id = R.id.leftMissionContent;
      LinearLayout leftMissionContent = ViewBindings.findChildViewById(rootView, id);
      if (leftMissionContent == null) {
        break missingId;
      }

      id = R.id.midMissionLabel;
      CustomTextView midMissionLabel = ViewBindings.findChildViewById(rootView, id);
      if (midMissionLabel == null) {
        break missingId;
      }

      id = R.id.midMissionValue;
      CustomTextView midMissionValue = ViewBindings.findChildViewById(rootView, id);
      if (midMissionValue == null) {
        break missingId;
      }

      id = R.id.middleMissionContent;
      LinearLayout middleMissionContent = ViewBindings.findChildViewById(rootView, id);
      if (middleMissionContent == null) {
        break missingId;
      }

      // The root is taken here with no lookup and no null check, so missionDetailsBottomSheet can
      // never cause the missing-view error. If rootView is not a BottomSheetLayout, this cast
      // throws ClassCastException before any of the ids below are checked.
      BottomSheetLayout missionDetailsBottomSheet = (BottomSheetLayout) rootView;

      id = R.id.missionStatisticsContent;
      LinearLayout missionStatisticsContent = ViewBindings.findChildViewById(rootView, id);
      if (missionStatisticsContent == null) {
        break missingId;
      }

      id = R.id.obstacleReportContent;
      FrameLayout obstacleReportContent = ViewBindings.findChildViewById(rootView, id);
      if (obstacleReportContent == null) {
        break missingId;
      }

      id = R.id.piechartWebView;
      WebView piechartWebView = ViewBindings.findChildViewById(rootView, id);
      if (piechartWebView == null) {
        break missingId;
      }

      id = R.id.rightMissionContent;
      LinearLayout rightMissionContent = ViewBindings.findChildViewById(rootView, id);
      if (rightMissionContent == null) {
        break missingId;
      }

      id = R.id.runTimeValue;
      CustomTextView runTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (runTimeValue == null) {
        break missingId;
      }

      id = R.id.startedByInitiatorText;
      CustomTextView startedByInitiatorText = ViewBindings.findChildViewById(rootView, id);
      if (startedByInitiatorText == null) {
        break missingId;
      }

      id = R.id.startedByText;
      CustomTextView startedByText = ViewBindings.findChildViewById(rootView, id);
      if (startedByText == null) {
        break missingId;
      }

      id = R.id.startedByView;
      LinearLayout startedByView = ViewBindings.findChildViewById(rootView, id);
      if (startedByView == null) {
        break missingId;
      }

      id = R.id.statusHeader;
      RelativeLayout statusHeader = ViewBindings.findChildViewById(rootView, id);
      if (statusHeader == null) {
        break missingId;
      }

      id = R.id.timeLabel;
      CustomTextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.timeSpentChargingLabel;
      CustomTextView timeSpentChargingLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeSpentChargingLabel == null) {
        break missingId;
      }

      id = R.id.timeSpentChargingValue;
      CustomTextView timeSpentChargingValue = ViewBindings.findChildViewById(rootView, id);
      if (timeSpentChargingValue == null) {
        break missingId;
      }

      id = R.id.timeSpentCleaningValue;
      CustomTextView timeSpentCleaningValue = ViewBindings.findChildViewById(rootView, id);
      if (timeSpentCleaningValue == null) {
        break missingId;
      }

      id = R.id.timeSpentPausedLabel;
      CustomTextView timeSpentPausedLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeSpentPausedLabel == null) {
        break missingId;
      }

      id = R.id.timeSpentPausedValue;
      CustomTextView timeSpentPausedValue = ViewBindings.findChildViewById(rootView, id);
      if (timeSpentPausedValue == null) {
        break missingId;
      }

      // viewInAppButton is the last required view. Control reaches the constructor call only after
      // it is found.
      id = R.id.viewInAppButton;
      CustomTextView viewInAppButton = ViewBindings.findChildViewById(rootView, id);
      if (viewInAppButton == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. Both casts give the same object, so
      // rootView and missionDetailsBottomSheet end up identical.
      return new FragmentMissionDetailsBottomSheetBinding((BottomSheetLayout) rootView,
          areaCleanedValue, areaLabel, bottomSheet, chevron, cleaningPresetsText,
          cleaningTimeBreakdownContainer, cleaningTypeLabel, completionStatusIcon,
          completionStatusText, descriptionSeparator, descriptionText, helpContentText,
          leftMissionContent, midMissionLabel, midMissionValue, middleMissionContent,
          missionDetailsBottomSheet, missionStatisticsContent, obstacleReportContent,
          piechartWebView, rightMissionContent, runTimeValue, startedByInitiatorText,
          startedByText, startedByView, statusHeader, timeLabel, timeSpentChargingLabel,
          timeSpentChargingValue, timeSpentCleaningValue, timeSpentPausedLabel,
          timeSpentPausedValue, viewInAppButton);
    }
    // Reached only through a break. getResourceName turns the int id into its full name in
    // package:type/entry form; for a missing chevron the name ends in id/chevron, which makes the
    // message readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return contract, so callers never
    // receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
