/*
 * Connects the notification settings layout to typed view references: inflate builds the view
 * tree, bind looks up each required child by id, and the private constructor stores the results in
 * public final fields. Ten toggle rows, two section containers, a progress bar and a nested header
 * binding are resolved in one pass. A caller therefore gets either a fully populated object or an
 * exception naming the first absent id. The root RelativeLayout is exposed twice, through getRoot
 * and through activityNotificationSettings, and nothing is looked up again after construction.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every field is final
 * and set exactly once by the constructor, which only bind calls.
 */
public final class ActivityNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityNotificationSettings;

  @NonNull
  public final SelectableRowComponent advertisingAndPromotionalToggleContainer;

  @NonNull
  public final SelectableRowComponent cleaningReportToggleContainer;

  @NonNull
  public final SelectableRowComponent commercialMessagesToggleContainer;

  @NonNull
  public final IrobotHeaderBinding headerInclude;

  @NonNull
  public final SelectableRowComponent jobErrorsToggleContainer;

  /**
   * Found by the loading id like the rows; showing or hiding it is left to the caller.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final SelectableRowComponent marketToggleContainer;

  @NonNull
  public final SelectableRowComponent messageCenterToggleContainer;

  @NonNull
  public final LinearLayout notificationCenterSection;

  @NonNull
  public final SelectableRowComponent otaToggleContainer;

  @NonNull
  public final SelectableRowComponent preJobAlertToggleContainer;

  @NonNull
  public final LinearLayout pushNotificationSettingsSection;

  @NonNull
  public final SelectableRowComponent seasonalRecsToggleContainer;

  @NonNull
  public final SelectableRowComponent smartHomeRecommendationsToggleContainer;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private ActivityNotificationSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityNotificationSettings,
      @NonNull SelectableRowComponent advertisingAndPromotionalToggleContainer,
      @NonNull SelectableRowComponent cleaningReportToggleContainer,
      @NonNull SelectableRowComponent commercialMessagesToggleContainer,
      @NonNull IrobotHeaderBinding headerInclude,
      @NonNull SelectableRowComponent jobErrorsToggleContainer, @NonNull ProgressBar loading,
      @NonNull SelectableRowComponent marketToggleContainer,
      @NonNull SelectableRowComponent messageCenterToggleContainer,
      @NonNull LinearLayout notificationCenterSection,
      @NonNull SelectableRowComponent otaToggleContainer,
      @NonNull SelectableRowComponent preJobAlertToggleContainer,
      @NonNull LinearLayout pushNotificationSettingsSection,
      @NonNull SelectableRowComponent seasonalRecsToggleContainer,
      @NonNull SelectableRowComponent smartHomeRecommendationsToggleContainer) {
    this.rootView = rootView;
    this.activityNotificationSettings = activityNotificationSettings;
    this.advertisingAndPromotionalToggleContainer = advertisingAndPromotionalToggleContainer;
    this.cleaningReportToggleContainer = cleaningReportToggleContainer;
    this.commercialMessagesToggleContainer = commercialMessagesToggleContainer;
    this.headerInclude = headerInclude;
    this.jobErrorsToggleContainer = jobErrorsToggleContainer;
    this.loading = loading;
    this.marketToggleContainer = marketToggleContainer;
    this.messageCenterToggleContainer = messageCenterToggleContainer;
    this.notificationCenterSection = notificationCenterSection;
    this.otaToggleContainer = otaToggleContainer;
    this.preJobAlertToggleContainer = preJobAlertToggleContainer;
    this.pushNotificationSettingsSection = pushNotificationSettingsSection;
    this.seasonalRecsToggleContainer = seasonalRecsToggleContainer;
    this.smartHomeRecommendationsToggleContainer = smartHomeRecommendationsToggleContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params are not resolved against any container
   * and nothing is attached; the caller must add getRoot to its window or parent.
   */
  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced directly to
   * add the root.
   */
  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for that container, but attaching
    // is off so inflate returns this layout's own root instead of the parent; attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.activity_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id throws while the root is already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, on any break out of the block, it holds the id of the
    // view that was not found.
    int id;
    // Labeled block used as a single failure exit: every null check breaks here and the success
    // path returns from inside, so the code after the block runs only when a view is missing.
    missingId: {
      RelativeLayout activityNotificationSettings = (RelativeLayout) rootView;

      // Lookups run in this fixed order and stop at the first miss; for example, if both
      // cleaningReportToggleContainer and otaToggleContainer were absent, only the cleaning report
      // id would appear in the message.
      id = R.id.advertisingAndPromotionalToggleContainer;
      SelectableRowComponent advertisingAndPromotionalToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (advertisingAndPromotionalToggleContainer == null) {
        break missingId;
      }

      id = R.id.cleaningReportToggleContainer;
      SelectableRowComponent cleaningReportToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (cleaningReportToggleContainer == null) {
        break missingId;
      }

      id = R.id.commercialMessagesToggleContainer;
      SelectableRowComponent commercialMessagesToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (commercialMessagesToggleContainer == null) {
        break missingId;
      }

      // The include is fetched as a plain View because only its presence is checked here; its
      // typed binding is built from it next.
      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // Delegates to the header binding, which checks the include's own children and may throw its
      // own missing-id exception before the remaining rows here are checked.
      IrobotHeaderBinding binding_headerInclude = IrobotHeaderBinding.bind(headerInclude);

      id = R.id.jobErrorsToggleContainer;
      SelectableRowComponent jobErrorsToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (jobErrorsToggleContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.marketToggleContainer;
      SelectableRowComponent marketToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (marketToggleContainer == null) {
        break missingId;
      }

      id = R.id.messageCenterToggleContainer;
      SelectableRowComponent messageCenterToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageCenterToggleContainer == null) {
        break missingId;
      }

      id = R.id.notificationCenterSection;
      LinearLayout notificationCenterSection = ViewBindings.findChildViewById(rootView, id);
      if (notificationCenterSection == null) {
        break missingId;
      }

      id = R.id.otaToggleContainer;
      SelectableRowComponent otaToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (otaToggleContainer == null) {
        break missingId;
      }

      id = R.id.preJobAlertToggleContainer;
      SelectableRowComponent preJobAlertToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (preJobAlertToggleContainer == null) {
        break missingId;
      }

      id = R.id.pushNotificationSettingsSection;
      LinearLayout pushNotificationSettingsSection = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationSettingsSection == null) {
        break missingId;
      }

      id = R.id.seasonalRecsToggleContainer;
      SelectableRowComponent seasonalRecsToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (seasonalRecsToggleContainer == null) {
        break missingId;
      }

      id = R.id.smartHomeRecommendationsToggleContainer;
      SelectableRowComponent smartHomeRecommendationsToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (smartHomeRecommendationsToggleContainer == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; rootView is cast again for the private
      // root field, the same object as activityNotificationSettings.
      return new ActivityNotificationSettingsBinding((RelativeLayout) rootView, activityNotificationSettings,
          advertisingAndPromotionalToggleContainer, cleaningReportToggleContainer,
          commercialMessagesToggleContainer, binding_headerInclude, jobErrorsToggleContainer,
          loading, marketToggleContainer, messageCenterToggleContainer,
          notificationCenterSection, otaToggleContainer, preJobAlertToggleContainer,
          pushNotificationSettingsSection, seasonalRecsToggleContainer,
          smartHomeRecommendationsToggleContainer);
    }
    // Turns the failing numeric id into its full resource name (package, type and entry) so the
    // message points at the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, keeping the NonNull contract of bind and of every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
