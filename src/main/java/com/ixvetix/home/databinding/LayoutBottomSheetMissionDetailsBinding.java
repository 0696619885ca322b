/*
 * Holds typed references to the views of the mission-details bottom sheet layout, whose root is a
 * NestedScrollView. The inflate methods build the view tree from the layout resource and pass its
 * root to bind. bind looks up each child view by id in a fixed order and either builds the binding
 * from all of them or throws a NullPointerException naming the first id it could not find. The
 * object only stores these references and never reads or changes the views itself.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.WebViewLanguageCompat;
import com.ixvetix.home.R;

public final class LayoutBottomSheetMissionDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field is final, set once by the constructor, and holds the view found under the id
   * of the same name.
   */
  @NonNull
  public final CustomTextView areaCleanedValue;

  @NonNull
  public final CustomTextView areaLabel;

  @NonNull
  public final LinearLayout bottomSheet;

  /**
   * Not looked up by id: bind assigns the root itself here, so this is the same instance getRoot()
   * returns.
   */
  @NonNull
  public final NestedScrollView bottomSheetContainer;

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
  public final CustomTextView errorMessage;

  @NonNull
  public final LinearLayout leftMissionContent;

  @NonNull
  public final CustomTextView midMissionLabel;

  @NonNull
  public final CustomTextView midMissionValue;

  @NonNull
  public final LinearLayout middleMissionContent;

  @NonNull
  public final LinearLayout missionStatisticsContent;

  @NonNull
  public final WebViewLanguageCompat piechartWebView;

  @NonNull
  public final LinearLayout rightMissionContent;

  @NonNull
  public final CustomTextView runTimeValue;

  @NonNull
  public final RelativeLayout statusHeader;

  @NonNull
  public final CustomTextView timeLabel;

  @NonNull
  public final CustomTextView timeSpentChargingValue;

  @NonNull
  public final CustomTextView timeSpentCleaningValue;

  @NonNull
  public final CustomTextView timeSpentPausedValue;

  private LayoutBottomSheetMissionDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull CustomTextView areaCleanedValue, @NonNull CustomTextView areaLabel,
      @NonNull LinearLayout bottomSheet, @NonNull NestedScrollView bottomSheetContainer,
      @NonNull ImageView chevron, @NonNull CustomTextView cleaningPresetsText,
      @NonNull LinearLayout cleaningTimeBreakdownContainer,
      @NonNull CustomTextView cleaningTypeLabel, @NonNull ImageView completionStatusIcon,
      @NonNull CustomTextView completionStatusText, @NonNull CustomTextView errorMessage,
      @NonNull LinearLayout leftMissionContent, @NonNull CustomTextView midMissionLabel,
      @NonNull CustomTextView midMissionValue, @NonNull LinearLayout middleMissionContent,
      @NonNull LinearLayout missionStatisticsContent,
      @NonNull WebViewLanguageCompat piechartWebView,
      @NonNull LinearLayout rightMissionContent, @NonNull CustomTextView runTimeValue,
      @NonNull RelativeLayout statusHeader, @NonNull CustomTextView timeLabel,
      @NonNull CustomTextView timeSpentChargingValue, @NonNull CustomTextView timeSpentCleaningValue,
      @NonNull CustomTextView timeSpentPausedValue) {
    this.rootView = rootView;
    this.areaCleanedValue = areaCleanedValue;
    this.areaLabel = areaLabel;
    this.bottomSheet = bottomSheet;
    this.bottomSheetContainer = bottomSheetContainer;
    this.chevron = chevron;
    this.cleaningPresetsText = cleaningPresetsText;
    this.cleaningTimeBreakdownContainer = cleaningTimeBreakdownContainer;
    this.cleaningTypeLabel = cleaningTypeLabel;
    this.completionStatusIcon = completionStatusIcon;
    this.completionStatusText = completionStatusText;
    this.errorMessage = errorMessage;
    this.leftMissionContent = leftMissionContent;
    this.midMissionLabel = midMissionLabel;
    this.midMissionValue = midMissionValue;
    this.middleMissionContent = middleMissionContent;
    this.missionStatisticsContent = missionStatisticsContent;
    this.piechartWebView = piechartWebView;
    this.rightMissionContent = rightMissionContent;
    this.runTimeValue = runTimeValue;
    this.statusHeader = statusHeader;
    this.timeLabel = timeLabel;
    this.timeSpentChargingValue = timeSpentChargingValue;
    this.timeSpentCleaningValue = timeSpentCleaningValue;
    this.timeSpentPausedValue = timeSpentPausedValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the view bind received, the outermost view of the inflated layout.
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetMissionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent
    // and the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetMissionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachment is
    // always false here. With attachment on, inflate would return the parent instead of the
    // layout's root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_mission_details, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; the parent must be non-null whenever
      // attachToParent is true, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetMissionDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break skips the return at the end of this block and falls through to the throw; when
    // every lookup succeeds, the block returns and the code after it is never reached.
    missingId: {
      id = R.id.areaCleanedValue;
      // findChildViewById searches the root's descendants for the id. A view that exists under
      // this id but has another class fails here with ClassCastException instead of taking the
      // break.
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

      // Uses the root directly instead of a lookup. The cast throws ClassCastException if the root
      // is not a NestedScrollView, but only after the three lookups above have succeeded, so a
      // missing view among those is reported first.
      NestedScrollView bottomSheetContainer = (NestedScrollView) rootView;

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

      id = R.id.errorMessage;
      CustomTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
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

      id = R.id.missionStatisticsContent;
      LinearLayout missionStatisticsContent = ViewBindings.findChildViewById(rootView, id);
      if (missionStatisticsContent == null) {
        break missingId;
      }

      id = R.id.piechartWebView;
      WebViewLanguageCompat piechartWebView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.timeSpentPausedValue;
      CustomTextView timeSpentPausedValue = ViewBindings.findChildViewById(rootView, id);
      if (timeSpentPausedValue == null) {
        break missingId;
      }

      // The root is cast again for the private root field, so rootView and bottomSheetContainer
      // refer to one object. The arguments must follow the constructor's parameter order, because
      // several neighbouring parameters share a type and a swap would still compile.
      return new LayoutBottomSheetMissionDetailsBinding((NestedScrollView) rootView, areaCleanedValue,
          areaLabel, bottomSheet, bottomSheetContainer, chevron, cleaningPresetsText,
          cleaningTimeBreakdownContainer, cleaningTypeLabel, completionStatusIcon,
          completionStatusText, errorMessage, leftMissionContent, midMissionLabel, midMissionValue,
          middleMissionContent, missionStatisticsContent, piechartWebView, rightMissionContent,
          runTimeValue, statusHeader, timeLabel, timeSpentChargingValue, timeSpentCleaningValue,
          timeSpentPausedValue);
    }
    // Reached only through a break, so id holds the lookup that failed; getResourceName turns it
    // into the full "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
