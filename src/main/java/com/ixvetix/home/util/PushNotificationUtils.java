/*
 * Turns incoming push payloads into Android notifications and manages the channels they are posted
 * on. The public sendNotification(String, String, Context) reads the title and body from the alert
 * JSON and parses the data JSON into a PushNotification. It then switches on that notification's
 * type to one process method. Each process method builds an Intent for SplashActivity that carries
 * a screen key and type-specific extras, then hands it to the private sendNotification. That
 * method picks a channel, groups the notification per serial number, attaches actions and a
 * timeout, and posts it. Other helpers create the channels, decide whether a push should be shown,
 * map screen keys to activity classes and hold one cached launch Intent in static state.
 */
package com.ixvetix.home.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.core.AnalyticsSubsystem;
import com.ixvetix.core.OnDemandOTAPathType;
import com.ixvetix.core.PropertyBuilder;
import com.ixvetix.core.PushNotification;
import com.ixvetix.core.PushNotificationActionItem;
import com.ixvetix.core.PushNotificationFactory;
import com.ixvetix.core.PushNotificationPayloadUtils;
import com.ixvetix.core.PushNotificationType;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.UpdateUIService;
import com.ixvetix.core.platform.application.AppUtils;
import com.ixvetix.core.platform.locale.LocaleUtils;
import com.ixvetix.core.platform.resources.DynamicResourcesUtils;
import com.ixvetix.core.platform.utils.PlatformUtils;
import com.ixvetix.home.AppNavigationActivity;
import com.ixvetix.home.FloorPlanActivity;
import com.ixvetix.home.IRobotApplication;
import com.ixvetix.home.LegacyMissionDetailsActivity_;
import com.ixvetix.home.R;
import com.ixvetix.home.RobotSoftwareUpdateActivity_;
import com.ixvetix.home.appstartup.SplashActivity;
import com.ixvetix.home.model.rest.HelpInfo;
import com.ixvetix.home.model.rest.RobotErrorHelpContent;
import com.ixvetix.home.notifications.AutoDismissPushNotificationReceiver;
import com.ixvetix.home.notifications.PushNotificationActionReceiverFactory;
import com.ixvetix.home.rest.CustomerCareRestClient;
import com.ixvetix.home.ui.mission.NativeMissionDetailsActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static. The only state that changes after class initialization is
 * mCachedNotificationIntent; the agnostic-key set is filled once in the static block and only read
 * afterwards.
 */
public class PushNotificationUtils {

    private static final String LOG_TAG = "PushNotificationUtils";

    /**
     * Keys in the alert JSON: a plain title or body, or a resource key plus a JSON array of format
     * arguments that getLocalizableStringFromJson resolves against the app's string resources.
     */
    public static final String DATA_IROBOT = "irbt";
    public static final String DATA_ALERT = "alert";
    private static final String DATA_ALERT_TITLE = "title";
    private static final String DATA_ALERT_BODY = "body";
    private static final String DATA_ALERT_TITLE_LOC_KEY = "title-loc-key";
    private static final String DATA_ALERT_TITLE_LOC_ARGS = "title-loc-args";
    private static final String DATA_ALERT_BODY_LOC_KEY = "loc-key";
    private static final String DATA_ALERT_BODY_LOC_ARGS = "loc-args";

    /**
     * Extra names put on the SplashActivity launch Intent; the launched screen reads them back
     * under these names.
     */
    private static final String INTENT_EXTRA_HELP_URL = "url";
    private static final String INTENT_EXTRA_PRIMARY_ASSET_ID = "primary_robot_id";
    private static final String INTENT_EXTRA_SECONDARY_ASSET_ID = "secondary_robot_id";
    private static final String INTENT_EXTRA_TEAM_ID = "team_id";
    private static final String INTENT_EXTRA_STATE_CODE = "stateCode";

    private static final String HELP_CONTENT_ERROR_PREFIX = "Error ";
    private static final String HELP_CONTENT_BIN_FULL_ID = "Start-Refuse 16";
    private static final String HELP_CONTENT_TANK_EMPTY_ID = "Start-Refuse 31";

    private static final String GROUP_KEY_PREFIX = "Group_";

    /**
     * Public because the value set under this extra ("uota", "lv", "shcp", "shls", "mca_pn_hd") is
     * read outside this class.
     */
    public static final String INTENT_EXTRA_NOTIFICATION_TYPE = "notificationType";

    public static final String INTENT_EXTRA_PUSH_NOTIFICATION_SCREEN_ID = "push_notification_screen_id";

    /**
     * Screen keys stored under INTENT_EXTRA_PUSH_NOTIFICATION_SCREEN_ID;
     * getPushNotificationActivityForKey turns them into activity classes.
     */
    public static final String FLOOR_PLAN_ACTIVITY_KEY = "floor_plan_activity";
    public static final String ERROR_NOTIFICATION_ACTIVITY_KEY = "error_notification_activity";
    public static final String ROBOT_SOFTWARE_UPDATE_ACTIVITY_KEY = "robot_software_update_activity";
    public static final String MISSION_DETAILS_ACTIVITY_KEY = "mission_details_activity";
    public static final String BETA_INTRO_ACTIVITY_KEY = "beta_intro_activity";
    public static final String BETA_FEATURES_ACTIVITY_KEY = "beta_features_activity";
    public static final String ROBOT_CLEAN_ACTIVITY_KEY = "robot_clean_activity";
    public static final String LOCATION_SERVICE_MODAL_KEY = "location_service_modal";

    /**
     * Passed as the state code for cleaning reports whose payload carries none;
     * CleaningReportAutoEvacError passes the payload's real state code instead.
     */
    private static final int STATE_CODE_UNKNOWN = -1;

    /**
     * 5 * 60 * 1000 = 300000 ms. It is applied through setTimeoutAfter, only to
     * SmartHomeCleaningPause notifications.
     */
    private static final long SHCP_AUTO_DISMISS_TIMEOUT = 5 * 60 * 1000L; // 5 minutes

    /**
     * setupNotificationChannels creates these ids and getChannelIdForType selects from them.
     * CHANNEL_ID_BIN_FULL is only ever deleted, because no type maps to it.
     */
    private static final String CHANNEL_ID_DEFAULT = "irbt_ch_0";
    private static final String CHANNEL_ID_JOB_STATUS = "irbt_ch_job_status";
    private static final String CHANNEL_ID_BIN_FULL = "irbt_ch_bin_full";
    private static final String CHANNEL_ID_CLEANING_ERRORS = "irbt_ch_cleaning_errors";
    private static final String CHANNEL_ID_ROBOT_SW_UPDATES = "irbt_ch_robot_sw_updates";
    private static final String CHANNEL_ID_LOCATION_SERVICES = "irbt_ch_location_services";
    private static final String CHANNEL_ID_PAUSED_JOBS = "irbt_ch_paused_jobs";

    /**
     * Screen keys that do not need a robot selected; isAssetSpecificNotification treats every
     * other key as robot-specific.
     */
    private static final HashSet<String> ASSET_AGNOSTIC_NOTIFICATIONS;
    
    /**
     * Resource type name handed to Resources.getIdentifier, so that loc-key values resolve only
     * among string resources.
     */
    private static final String ID_TYPE_STRING = "string";

    /**
     * Holds one launch Intent at a time: cacheNotificationIntent overwrites it and
     * resetCachedNotificationIntent sets it back to null.
     */
    private static Intent mCachedNotificationIntent = null;

    static {
        ASSET_AGNOSTIC_NOTIFICATIONS = new HashSet<>();
        ASSET_AGNOSTIC_NOTIFICATIONS.add(BETA_INTRO_ACTIVITY_KEY);
        ASSET_AGNOSTIC_NOTIFICATIONS.add(BETA_FEATURES_ACTIVITY_KEY);
        ASSET_AGNOSTIC_NOTIFICATIONS.add(LOCATION_SERVICE_MODAL_KEY);
    }

    /**
     * Returns true for any key outside the three agnostic keys, including unknown keys and null,
     * because HashSet.contains(null) is false here.
     */
    public static boolean isAssetSpecificNotification(String notificationKey) {
        return !ASSET_AGNOSTIC_NOTIFICATIONS.contains(notificationKey);
    }

    /**
     * The key must not be null, because a Java switch on a null String throws
     * NullPointerException. An unrecognised key is logged as an error and falls back to
     * AppNavigationActivity, so the caller always receives a class.
     */
    public static Class<? extends Activity> getPushNotificationActivityForKey(String key) {
        Class<? extends Activity> clazz;
        switch(key) {
            case FLOOR_PLAN_ACTIVITY_KEY: clazz = FloorPlanActivity.class; break;
            case ROBOT_SOFTWARE_UPDATE_ACTIVITY_KEY: clazz = RobotSoftwareUpdateActivity_.class; break;
            case ERROR_NOTIFICATION_ACTIVITY_KEY:
            case ROBOT_CLEAN_ACTIVITY_KEY:
            case LOCATION_SERVICE_MODAL_KEY:
                clazz = AppNavigationActivity.class; break;
            case MISSION_DETAILS_ACTIVITY_KEY: {
                // The mission-details screen depends on a runtime flag, so the same key can open
                // different activities across sessions.
                clazz = RendererUtils.Companion.getNativeRendererEnabled() ? NativeMissionDetailsActivity.class : LegacyMissionDetailsActivity_.class;
                break;
            }
            default:
                LogUtils.logToCrashlytics(android.util.Log.ERROR, "Wrong key in getPushNotificationActivityForKey: " + key);
                clazz = AppNavigationActivity.class;
        }
        return clazz;
    }

    public static void processCleaningReport(Context context, PushNotificationType pushNotificationType,
                                              String title, String body, String assetId,
                                              int missionId, int stateCode) {
        // The report opens through SplashActivity with the mission id, the state code and the
        // mission-details screen key; sendNotification later adds ASSET_ID when assetId is a valid
        // string.
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("MISSION_ID", missionId);
        intent.putExtra(INTENT_EXTRA_STATE_CODE, stateCode);
        intent.putExtra(INTENT_EXTRA_PUSH_NOTIFICATION_SCREEN_ID, MISSION_DETAILS_ACTIVITY_KEY);
        // Not high priority, but groupable, so it joins the robot's group and refreshes that
        // robot's summary.
        sendNotification(context, pushNotificationType, title, body, assetId, false, true, intent);
    }

    public static void processTankEmpty(Context context, PushNotificationType pushNotificationType,
                                         String title, String body, String assetId, String sku) {
        // The help entry is looked up by the fixed HELP_CONTENT_TANK_EMPTY_ID rather than by an
        // error code.
        sendHelpContentNotification(context, pushNotificationType, title, body,
                assetId, sku, HELP_CONTENT_TANK_EMPTY_ID);
    }

    public static void processTeamingNotification(Context context, PushNotificationType pushNotificationType,
                                              String title, String body, String sn, String teamId,
                                              String primaryRobotId, String secondaryRobotId,
                                              int missionId, int stateCode) {
        Intent intent = new Intent(context, SplashActivity.class);
        // ASSET_ID is set here from sn, and sendNotification sets it again from the same value
        // when sn is a valid string.
        intent.putExtra("ASSET_ID", sn);
        intent.putExtra(INTENT_EXTRA_TEAM_ID, teamId);
        intent.putExtra(INTENT_EXTRA_PRIMARY_ASSET_ID, primaryRobotId);
        intent.putExtra(INTENT_EXTRA_SECONDARY_ASSET_ID, secondaryRobotId);
        intent.putExtra("MISSION_ID", missionId);
        intent.putExtra(INTENT_EXTRA_STATE_CODE, stateCode);
        intent.putExtra(INTENT_EXTRA_PUSH_NOTIFICATION_SCREEN_ID, MISSION_DETAILS_ACTIVITY_KEY);
        sendNotification(context, pushNotificationType, title, body, sn, false, true, intent);
    }

    public static void processMessageCenterAlertNotification(Context context, PushNotificationType pushNotificationType,
                                                              String pushType, String title, String body,
                                                              String sn, String eventId) {
        Intent intent = new Intent(context, SplashActivity.class);
        // The push type and event id travel as extras, and the high-priority flag is set for this
        // alert.
        intent.putExtra("push_type", pushType);
        intent.putExtra("event_id", eventId);
        intent.putExtra(INTENT_EXTRA_PUSH_NOTIFICATION_SCREEN_ID, ROBOT_CLEAN_ACTIVITY_KEY);
        sendNotification(context, pushNotificationType, title, body, sn, true, true, intent);
    }

    public static void processProductHealthNotification(Context context, PushNotificationType pushNotificationType,
                                                         String pushType, String title, String body, String sn) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("push_type", pushType);
        // The type marker is fixed for product-health pushes, unlike the push_type extra, which
        // comes from the payload.
        intent.putExtra(INTENT_EXTRA_NOTIFICATION_TYPE, "mca_pn_hd");
        intent.putExtra("ASSET_ID", sn);
        intent.putExtra(INTENT_EXTRA_PUSH_NOTIFICATION_SCREEN_ID, ROBOT_CLEAN_ACTIVITY_KEY);
        sendNotification(context, pushNotificationType, title, body, sn, true, true, intent);
    }

    public static void processCleaningError(Context context, PushNotificationType pushNotificationType,
                                             String title, String body, String assetId, String sku, int errorCode) {
        // The help entry id is built from the code, e.g. errorCode 15 gives "Error 15", which is
        // later matched case-insensitively against each help item's id.
        sendHelpContentNotification(context, pushNotificationType, title, body,
                assetId, sku, HELP_CONTENT_ERROR_PREFIX + String.valueOf(errorCode));
    }

    public static void processBinFull(Context context, PushNotificationType pushNotificationType,
                                       String title, String body, String assetId, String sku) {
        // Same flow as tank-empty, but looked up with HELP_CONTENT_BIN_FULL_ID.
        sendHelpContentNotification(context, pushNotificationType, title, body, assetId,
                sku, HELP_CONTENT_BIN_FULL_ID);
    }

    private static void processOtaNotification(Context context, PushNotificationType pushNotificationType,
                                               String title, String body, String sn) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra(INTENT_EXTRA_NOTIFICATION_TYPE, "uota");
        // The update service is looked up per serial number and can be null; null falls through to
        // the software-update screen.
        UpdateUIService us = RegistryService.getInstance().getUpdateUIService(sn);
        String pushNotificationScreenId = ROBOT_SOFTWARE_UPDATE_ACTIVITY_KEY;
        // For example, when the on-demand OTA flag is anything other than None, the push opens the
        // clean screen instead of the software-update screen.
        if ((us != null && us.getOnDemandOTAFlagState() != OnDemandOTAPathType.None)) {
            pushNotificationScreenId = ROBOT_CLEAN_ACTIVITY_KEY;
        }
        intent.putExtra(INTENT_EXTRA_PUSH_NOTIFICATION_SCREEN_ID, pushNotificationScreenId);
        sendNotification(context, pushNotificationType, title, body, sn, false, true, intent);
    }

    private static void processPMapNotification(Context context, PushNotificationType pushNotificationType,
                                                String title, String body, String sn, String pmapId,
                                                String pmapVersionId) {
        // PersistentMaps and Training both come here, each passing map and version ids read from
        // different payload fields.
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("PMAP_ID", pmapId);
        intent.putExtra("PMAP_VERSION", pmapVersionId);
        intent.putExtra(INTENT_EXTRA_PUSH_NOTIFICATION_SCREEN_ID, FLOOR_PLAN_ACTIVITY_KEY);
        sendNotification(context, pushNotificationType, title, body, sn, false, true, intent);
    }

    private static void processHomeMonitoringLiveViewNotification(Context context, PushNotificationType pushNotificationType,
                                                                  String title, String body, String sn) {
        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK|CLEAR_TASK starts a fresh task. sendNotification also adds CLEAR_TOP to every
        // launch Intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(INTENT_EXTRA_NOTIFICATION_TYPE, "lv");
        intent.putExtra(INTENT_EXTRA_PUSH_NOTIFICATION_SCREEN_ID, ROBOT_CLEAN_ACTIVITY_KEY);
        sendNotification(context, pushNotificationType, title, body,
                sn, true, true, intent);
    }

    private static void processSmartHomeCleaningPauseNotification(Context context,
                                                                  PushNotificationType pushNotificationType,
                                                                  String title, String body,
                                                                  ArrayList<String> pausedRobots,
                                                                  int pausedTimestamp, int timeElapsed,
                                                                  int timeRemaining,
                                                                  ArrayList<String> regionsRemaining,
                                                                  ArrayList<PushNotificationActionItem> actionItems) {
        // The paused-robot and remaining-region lists and the timing values are copied into extras
        // so the clean screen can rebuild the paused state.
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(INTENT_EXTRA_NOTIFICATION_TYPE, "shcp");
        intent.putStringArrayListExtra("PAUSED_ROBOTS", pausedRobots);
        intent.putExtra("PAUSED_TIMESTAMP", pausedTimestamp);
        intent.putExtra("TIME_ELAPSED", timeElapsed);
        intent.putExtra("TIME_REMAINING", timeRemaining);
        intent.putStringArrayListExtra("REGIONS_REMAINING", regionsRemaining);
        intent.putExtra(INTENT_EXTRA_PUSH_NOTIFICATION_SCREEN_ID, ROBOT_CLEAN_ACTIVITY_KEY);
        // Only the first paused robot becomes the asset; an empty list gives null, so no ASSET_ID
        // is set. pausedRobots must be non-null. The call is not groupable, and it is the only
        // caller that passes action buttons.
        sendNotification(context, pushNotificationType, title, body,
                pausedRobots.isEmpty() ? null : pausedRobots.get(0),
                true, false, intent, actionItems);
    }

    private static void processSmartHomeAutomationNotification(Context context,
                                                               PushNotificationType pushNotificationType,
                                                               String title, String body,
                                                               ArrayList<String> affectedRobots) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(INTENT_EXTRA_PUSH_NOTIFICATION_SCREEN_ID, ROBOT_CLEAN_ACTIVITY_KEY);
        // The first affected robot becomes the asset, or null when the list is empty. The
        // notification is neither high priority nor grouped.
        sendNotification(context, pushNotificationType, title, body,
                affectedRobots.isEmpty() ? null : affectedRobots.get(0),
                false, false, intent);
    }

    private static void processChargingErrorNotification(
            Context context, PushNotificationType pushNotificationType,
            String title, String body, String sn, int errorCode
    ) {
        // The code is converted to a string once and reused as both the Intent extra and the
        // analytics property, so the two always match.
        String errorId = String.valueOf(errorCode);
        Intent intent = new Intent(context, SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra(INTENT_EXTRA_PUSH_NOTIFICATION_SCREEN_ID, ROBOT_CLEAN_ACTIVITY_KEY)
                .putExtra("push_type", "ce")
                .putExtra("error_id", errorId);
        String analyticsEvent = "charging error push notification received";
        PropertyBuilder properties = PropertyBuilder.create().addString("error_id", errorId);
        // The analytics event is sent before the notification is posted, so it is tracked even if
        // posting fails afterwards.
        AnalyticsSubsystem.getInstance().trackAssetPropertyEvent(analyticsEvent, sn, properties);
        sendNotification(context, pushNotificationType, title, body, sn, false, false, intent);
    }

    private static void sendHelpContentNotification(Context context, PushNotificationType pushNotificationType,
                                                    String title, String body, String sn, String sku,
                                                    String helpDescptionKey) {
        // Language tag, stored country and SKU together select the help catalogue; the same three
        // values appear in the corruption log below.
        String locale = LocaleUtils.getLanguageTag(Locale.getDefault());
        String country = LocaleUtils.getStoredCountry(context);
        CustomerCareRestClient customerCareRestClient =
                IRUtils.getUpdatedCustomerCareRestClient(AppUtils.getApp());
        String helpDescription = null;
        HelpInfo helpInfo = null;
        // Any exception from the help request is only logged. helpInfo then stays null and the
        // else branch sends a default notification.
        try {
            helpInfo = customerCareRestClient.getHelpInfo(locale, country, sku);
        } catch (Exception ex) {
            Log.e(LOG_TAG, "processCleaningError: " + ex.getMessage());
        }
        if(helpInfo != null && helpInfo.otherContent != null) {
            // The first item whose id equals helpDescptionKey, ignoring case, wins. Null items or
            // items with a null id are logged and skipped rather than aborting the scan.
            for (RobotErrorHelpContent c : helpInfo.otherContent) {
                if(c == null || c.id == null) {
                    LogUtils.logToCrashlytics(android.util.Log.ERROR,
                            String.format("Got corrupted help content from SiteCore for %s-%s, sku: %s",
                                    locale, country, sku));
                    continue;
                }
                if(c.id.equalsIgnoreCase(helpDescptionKey)) {
                    helpDescription = c.content;
                    break;
                }
            }
            // Only a found entry opens the error screen, and its content is passed as the url
            // extra. With no match, or no help info at all, the push degrades to a default
            // notification.
            if(helpDescription != null)  {
                Intent intent = new Intent(context, SplashActivity.class);
                intent.putExtra(INTENT_EXTRA_HELP_URL, helpDescription);
                intent.putExtra(INTENT_EXTRA_PUSH_NOTIFICATION_SCREEN_ID,
                        ERROR_NOTIFICATION_ACTIVITY_KEY);
                sendNotification(context, pushNotificationType, title, body,
                        sn, true, true, intent);
            } else {
                Log.e(LOG_TAG, "processCleaningError: No help content for error ID: " + helpDescptionKey);
                // The default path posts with PushNotificationType.Unknown, so the channel is
                // chosen from Unknown's ordinal rather than from the original type.
                PushNotificationUtils.sendDefaultNotification(context, title, body, sn);
            }
        } else {
            Log.e(LOG_TAG, "processCleaningError: Cannot load help content from SiteCore");
            PushNotificationUtils.sendDefaultNotification(context, title, body, sn);
        }
    }

    /**
     * Opens SplashActivity with no screen key. It is not high priority but is groupable; the type
     * is always Unknown, which selects the channel.
     */
    public static void sendDefaultNotification(Context context, String title, String body, String sn) {
        Intent intent = new Intent(context, SplashActivity.class);
        sendNotification(context, PushNotificationType.Unknown, title, body, sn, false, true, intent);
    }

    // Send notification, grouped per robot when groupable
    private static void sendNotification(Context context, PushNotificationType pushNotificationType,
                                         String title, String body, String sn,
                                         boolean alertAndHighPriority,
                                         boolean isGroupable, Intent intent) {
        // Passing null for actionItems means no action buttons are added.
        sendNotification(context, pushNotificationType, title, body, sn,
                alertAndHighPriority, isGroupable, intent, null);
    }

    // Send notification, grouped per robot when groupable
    private static void sendNotification(Context context, PushNotificationType
            pushNotificationType, String title, String body, String sn,
                                         boolean alertAndHighPriority,
                                         boolean isGroupable, Intent intent,
                                         ArrayList<PushNotificationActionItem> actionItems) {
        // The same id serves as the PendingIntent request code and the notify id, so each call
        // gets its own content PendingIntent unless two calls fall in the same millisecond.
        int notificationId = PushNotificationUtils.getNotificationId();
        // Only a valid serial number sets ASSET_ID and enables grouping. Otherwise the
        // notification stands alone even when isGroupable is true.
        boolean hasSn = PlatformUtils.isValidString(sn);

        if(hasSn) {
            intent.putExtra("ASSET_ID", sn);
        }

        // The caller's Intent is changed in place: CLEAR_TOP and the launched-from-push marker are
        // added to whatever flags and extras it already has.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("IS_LAUNCHED_FROM_PUSH", true);
        // FLAG_ONE_SHOT lets the content intent fire once; FLAG_IMMUTABLE stops the receiver from
        // altering its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                notificationId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        String channelId = getChannelIdForType(pushNotificationType);

        // The Builder constructor takes no channel, so setChannelId below supplies it.
        // BigTextStyle shows the full body when expanded, while setContentText gives the collapsed
        // single line.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.push_icon_default)
                .setColor(context.getResources().getColor(R.color.brand_primary))
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setContentText(body)
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(alertAndHighPriority ? NotificationCompat.PRIORITY_HIGH :
                        NotificationCompat.PRIORITY_DEFAULT)
                .setChannelId(channelId)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentIntent(pendingIntent);
        // Only SmartHomeCleaningPause notifications get the five-minute timeout; other types
        // ignore it.
        setupAutoDismissPushNotification(pushNotificationType, context, notificationBuilder, notificationId,
                SHCP_AUTO_DISMISS_TIMEOUT);

        // The group key is "Group_" plus the serial, e.g. "Group_ABC123", so all groupable
        // notifications for one robot stack together.
        if(hasSn && isGroupable) {
            String groupKey = GROUP_KEY_PREFIX +  sn;
            notificationBuilder.setGroup(groupKey);
        }

        if (actionItems != null) {
            setupPushNotificationActions(context, pushNotificationType, notificationBuilder, notificationId, actionItems);
        }

        // The child is posted before its summary so the group already has a member when the
        // summary appears.
        NotificationManagerCompat.from(context).notify(notificationId /* ID of notification */,
                notificationBuilder.build());

        // Summary notification for the robot's group
        if(hasSn && isGroupable) {
            String groupKey = GROUP_KEY_PREFIX + sn;

            // The summary has no title, body or content intent. GROUP_ALERT_CHILDREN makes only
            // the child notifications sound or vibrate, not the summary.
            NotificationCompat.Builder builderSummary = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.push_icon_default)
                    .setColor(context.getResources().getColor(R.color.brand_primary))
                    .setAutoCancel(true)
                    .setChannelId(channelId)
                    .setGroup(groupKey)
                    .setGroupSummary(true)
                    .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN);

                // The summary id is sn.hashCode(), which is the same for the same serial every
                // time, so each new groupable push replaces that robot's summary instead of adding
                // another.
                NotificationManagerCompat.from(context).notify(sn.hashCode() /* ID of notification */,
                        builderSummary.build());
        }
    }

    private static void setupAutoDismissPushNotification(PushNotificationType pushNotificationType,
                                                         Context context,
                                                         NotificationCompat.Builder notificationBuilder,
                                                         int notificationId,
                                                         long timeoutMs) {
        // The type must not be null, since equals is called on it. Context and notificationId are
        // accepted but not used here.
        if (pushNotificationType.equals(PushNotificationType.SmartHomeCleaningPause)) {
            notificationBuilder.setTimeoutAfter(timeoutMs);
        }
    }

    private static void setupPushNotificationActions(Context context,
                                                     PushNotificationType pushNotificationType,
                                                     NotificationCompat.Builder notificationBuilder,
                                                     int notificationId,
                                                     ArrayList<PushNotificationActionItem> actionItems) {
        for (PushNotificationActionItem actionItem : actionItems) {
            // Each action gets its own PendingIntent from the factory, built from the action item
            // and the shared notification id.
            PendingIntent actionIntent = PushNotificationActionReceiverFactory.INSTANCE
                    .getPendingIntentForAction(context, actionItem, notificationId);
            // The label is resolved from the descriptor's resource id and arguments. If that gives
            // null, the raw action text is used, so a button always has some label when the item
            // supplies one.
            String text = DynamicResourcesUtils.getFormattedString(context,
                    actionItem.getActionTextDescriptor().getId(),
                    actionItem.getActionTextDescriptor().getArgs().toArray());
            if (text == null) {
                text = actionItem.getActionText();
            }
            // Icon 0 adds a text-only action button.
            NotificationCompat.Action action = new NotificationCompat.Action.Builder(0, text, actionIntent).build();
            notificationBuilder.addAction(action);
        }
    }

    private static void setupAutoDismissAlarm(Context context, int notificationId, long timeoutMs) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intentToFire = new Intent(context, AutoDismissPushNotificationReceiver.class);
        intentToFire.putExtra("notification_id", notificationId);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, notificationId, intentToFire,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + timeoutMs, alarmIntent);
    }

    /**
     * Get the proper localized text for the notification from IRobot's JSON push meta data
     */
    public static String getLocalizableStringFromJson(JSONObject alertJson, Context context, String messageKey, String messageLocKey, String messageArgsKey) {
        // Starts empty, so an alert with neither the plain key nor the loc key yields "".
        String retString = "";
        try {
            // The plain string is read first as a fallback; a localized string found below
            // overwrites it.
            if(alertJson.has(messageKey)) {
                //default to non-localized string
                retString = alertJson.getString(messageKey);
            }
        } catch (JSONException ex) {
            Log.w(LOG_TAG, "getLocalizableStringFromJson: JSONException: " + ex.getMessage());
        }

        //attempt to get a localized string
        try {
            if (alertJson.has(messageLocKey)) {
                String resId = alertJson.getString(messageLocKey); //gets key
                // getIdentifier returns 0 when no string resource has that name. getString(0) then
                // throws Resources.NotFoundException, which is caught, and the plain fallback
                // survives.
                int id = context.getResources().getIdentifier(resId, ID_TYPE_STRING, context.getPackageName()); // looks up the string resource id for the key
                // For example, loc-args ["Kitchen", 3] becomes the varargs ("Kitchen", 3) for the
                // resource's format specifiers, and each JSON value keeps its type.
                if (alertJson.has(messageArgsKey)) {
                    List<Object> args = new ArrayList<>();
                    JSONArray argsArray = alertJson.getJSONArray(messageArgsKey);
                    for (int i = 0; i < argsArray.length(); i++) {
                        args.add(argsArray.get(i));
                    }
                    retString = context.getString(id, args.toArray());
                } else {
                    retString = context.getString(id);
                }
            }
        } catch (Resources.NotFoundException ex) {
            Log.w(LOG_TAG, "getLocalizableStringFromJson: Resources.NotFoundException: " + ex.getMessage());
        } catch (JSONException ex) {
            Log.w(LOG_TAG, "getLocalizableStringFromJson: JSONException: " + ex.getMessage());
        }

        return retString;
    }

    /**
     * A malformed alert aborts everything, because the alert is parsed before data. If data is
     * null, title and body are computed but nothing is posted.
     */
    public static void sendNotification(String data, String alert, Context context) {
        //pull strings from JSON data
        try {
            // Title and body are resolved against the application context; the same resolution
            // applies to every branch below.
            JSONObject alertJson = new JSONObject(alert);
            String header = getLocalizableStringFromJson(alertJson, context.getApplicationContext(), DATA_ALERT_TITLE, DATA_ALERT_TITLE_LOC_KEY, DATA_ALERT_TITLE_LOC_ARGS);
            String body = getLocalizableStringFromJson(alertJson, context.getApplicationContext(), DATA_ALERT_BODY, DATA_ALERT_BODY_LOC_KEY, DATA_ALERT_BODY_LOC_ARGS);
            if (data != null) {
                // data is parsed into a JSONObject first, so that malformed JSON falls into the
                // JSONException handler. It is then serialized back for the factory.
                JSONObject data_JSON = new JSONObject(data);
                PushNotification notification =
                        PushNotificationFactory.createNotification(data_JSON.toString());
                Context appContext = context.getApplicationContext();
                // A null result means the factory could not recognise the data, and nothing is
                // posted.
                if (notification == null) {
                    Log.w(LOG_TAG, "sendNotification: Failed to parse alert data: " + data_JSON.toString());
                } else {
                    String notificationPayload = notification.payload();
                    PushNotificationType pushNotificationType = notification.type();
                    // The notification's assetSpecific flag picks between the two switches; a type
                    // that reaches the wrong switch is logged in the agnostic branch or shown as a
                    // default notification in the specific branch.
                    if (!notification.assetSpecific()) {
                        // Notifications not tied to a single robot
                        switch (pushNotificationType) {
                            case SmartHomeCleaningPause:
                                processSmartHomeCleaningPauseNotification(appContext, pushNotificationType, header, body,
                                        PushNotificationPayloadUtils.pausedRobots(notificationPayload),
                                        PushNotificationPayloadUtils.pausedTimestamp(notificationPayload),
                                        PushNotificationPayloadUtils.timeElapsed(notificationPayload),
                                        PushNotificationPayloadUtils.timeRemaining(notificationPayload),
                                        PushNotificationPayloadUtils.regionsRemaining(notificationPayload),
                                        PushNotificationPayloadUtils.actionItems(notificationPayload));
                                break;
                            case SmartHomeAutomationRun:
                            case SmartHomeAutomationSkipped:
                                processSmartHomeAutomationNotification(appContext, pushNotificationType, header, body,
                                        PushNotificationPayloadUtils.affectedRobots(notificationPayload));
                                break;
                            default:
                                // An asset-specific type reaching this branch is only logged; no
                                // notification is posted.
                                Log.e(LOG_TAG, "sendNotification: Asset-agnostic notification expected");
                        }
                    } else {
                        // Notifications concerning a specific robot
                        String serialNumber = PushNotificationPayloadUtils.assetId(notificationPayload);
                        String sku = PushNotificationPayloadUtils.sku(notificationPayload);
                        switch (pushNotificationType) {
                            case CleaningReport:
                            case CleaningReportBinFullError:
                            case ImageReview:
                                processCleaningReport(appContext, pushNotificationType, header,
                                        body, serialNumber, PushNotificationPayloadUtils.missionId(notificationPayload),
                                        STATE_CODE_UNKNOWN);
                                break;
                            case TankEmpty:
                                processTankEmpty(appContext, pushNotificationType, header,
                                        body, serialNumber, sku);
                                break;
                            case CleaningStopError:
                            case AutoEvacError:
                                processCleaningError(appContext, pushNotificationType, header,
                                        body, serialNumber, sku, PushNotificationPayloadUtils.errorCode(notificationPayload));
                                break;
                            case BinFull:
                                processBinFull(appContext, pushNotificationType, header, body,
                                        serialNumber, sku);
                                break;
                            case Ota:
                                // Only OTA substitutes a stock title when the resolved header is
                                // empty, e.g. an alert with no title or title-loc-key.
                                processOtaNotification(appContext, pushNotificationType, header.isEmpty() ? context.getString(R.string.robot_software_update) : header, body, serialNumber);
                                break;
                            case HomeMonitoringLiveView:
                                processHomeMonitoringLiveViewNotification(appContext, pushNotificationType,
                                        header, body, serialNumber);
                                break;
                            case CleaningReportAutoEvacError:
                                processCleaningReport(appContext, pushNotificationType, header,
                                        body, serialNumber, PushNotificationPayloadUtils.missionId(notificationPayload),
                                        PushNotificationPayloadUtils.stateCode(notificationPayload));
                                break;
                            case PersistentMaps: {
                                String pmapId = PushNotificationPayloadUtils.persistentMapId(notificationPayload);
                                String pmapVerId = PushNotificationPayloadUtils.persistentMapVersionId(notificationPayload);
                                processPMapNotification(appContext, pushNotificationType, header, body, serialNumber,
                                        pmapId, pmapVerId);
                                break;
                            }
                            case Training: {
                                String pmapId = PushNotificationPayloadUtils.missionPersistentMapId(notificationPayload);
                                String pmapVerId = PushNotificationPayloadUtils.missionPersistentMapVersionId(notificationPayload);
                                // Training reads the map ids from the mission fields, while
                                // PersistentMaps reads them from the map fields; both open the
                                // floor plan.
                                processPMapNotification(appContext, pushNotificationType, header, body, serialNumber,
                                        pmapId,pmapVerId);
                                break;
                            }
                            case Teaming:
                                int missionId = PushNotificationPayloadUtils.missionId(notificationPayload);
                                String teamId = PushNotificationPayloadUtils.teamId(notificationPayload);
                                String primaryId = PushNotificationPayloadUtils.primaryAssetId(notificationPayload);
                                String secondaryId = PushNotificationPayloadUtils.secondaryAssetId(notificationPayload);
                                int missionState = PushNotificationPayloadUtils.stateCode(notificationPayload);
                                processTeamingNotification(appContext,
                                        pushNotificationType, header, body, serialNumber, teamId,
                                        primaryId, secondaryId, missionId, missionState);
                                break;
                            case MessageCenterAlert:
                                String eventId = PushNotificationPayloadUtils.eventId(notificationPayload);
                                processMessageCenterAlertNotification(appContext, pushNotificationType,
                                        PushNotificationPayloadUtils.pushType(notificationPayload),
                                        header, body, serialNumber, eventId);
                                break;
                            case ProductHealth:
                                processProductHealthNotification(appContext, pushNotificationType,
                                        PushNotificationPayloadUtils.pushType(notificationPayload),
                                        header, body, serialNumber);
                                break;
                            case ChargingError:
                                processChargingErrorNotification(
                                        appContext, pushNotificationType, header, body, serialNumber,
                                        PushNotificationPayloadUtils.errorCode(notificationPayload)
                                );
                                break;
                            default:
                                // Unhandled robot-specific types still show as a groupable default
                                // notification rather than being dropped.
                                PushNotificationUtils.sendDefaultNotification(appContext, header, body, serialNumber);
                        }
                    }
                }
            }
        } catch(JSONException ex)
        {
            // JSON errors are only logged, so a malformed push is silently skipped.
            Log.w(LOG_TAG, "sendNotification: JSONException: " + ex.getMessage());
        }
    }


    /**
     * Produces {"title": header, "body": body}, using the same keys sendNotification reads.
     * org.json drops a key when its value is null, so a null header later resolves to "".
     */
    public static String createAlertData(String header, String body) {
        JSONObject alertData = new JSONObject();
        try {
            alertData.put("title", header);
            alertData.put("body", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return alertData.toString();
    }

    /**
     * Each channel's name comes from a string resource read with this context, so the names follow
     * the locale at the time of the call. Calling again with existing ids does not reset settings
     * the user has changed.
     */
    public static void setupNotificationChannels(Context context) {
        createNotificationChannel(context, CHANNEL_ID_JOB_STATUS,
                context.getString(R.string.notification_settings_cleaning_report_title),
                NotificationManager.IMPORTANCE_DEFAULT);
        createNotificationChannel(context, CHANNEL_ID_CLEANING_ERRORS,
                context.getString(R.string.notification_settings_job_errors_title),
                NotificationManager.IMPORTANCE_HIGH);
        createNotificationChannel(context, CHANNEL_ID_ROBOT_SW_UPDATES,
                context.getString(R.string.notification_settings_ota_title),
                NotificationManager.IMPORTANCE_DEFAULT);
        createNotificationChannel(context, CHANNEL_ID_DEFAULT,
                context.getString(R.string.default_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT);
        createNotificationChannel(context, CHANNEL_ID_LOCATION_SERVICES,
                context.getString(R.string.ifttt_location_title),
                NotificationManager.IMPORTANCE_LOW);
        createNotificationChannel(context, CHANNEL_ID_PAUSED_JOBS,
                context.getString(R.string.notification_channel_paused_jobs),
                NotificationManager.IMPORTANCE_HIGH);
        // The bin-full channel is removed because getChannelIdForType never returns its id.
        deleteNotificationChannel(context, CHANNEL_ID_BIN_FULL);
    }

    /**
     * A push is shown while the app is in the background. SmartHomeCleaningPause pushes are shown
     * even in the foreground.
     */
    public static boolean shouldShowNotification(String data) {
        IRobotApplication iRobotApp = IRUtils.getIRobotApp();
        boolean shouldShowNotification = true;
        try {
            JSONObject dataJson = new JSONObject(data);
            PushNotification notification =
                    PushNotificationFactory.createNotification(dataJson.toString());
            PushNotificationType type = notification != null ? notification.type() : null;
            // An unrecognised payload gives a null type, so it is shown only when the app is not
            // in the foreground.
            shouldShowNotification = !iRobotApp.isAppForegrounded() ||
                    type == PushNotificationType.SmartHomeCleaningPause;
        } catch (JSONException ex) {
            Log.w(LOG_TAG, "shouldShowNotification: JSONException: " + ex.getMessage());
            // With unparseable data the type cannot be checked, so only the foreground state
            // decides.
            shouldShowNotification = !iRobotApp.isAppForegrounded();
        }

        return shouldShowNotification;
    }

    private static void createNotificationChannel(Context context,
                                                  String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        // Low-importance channels also hide their app-icon badge.
        if (importance == NotificationManager.IMPORTANCE_LOW) {
            channel.setShowBadge(false);
        }
        // Every channel is created with the default notification sound and notification-usage
        // audio attributes.
        AudioAttributes audioAttrs = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
        channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttrs);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }

    private static void deleteNotificationChannel(Context context, String channelId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The existence check makes the deletion a no-op on later calls once the channel is gone.
        if (manager.getNotificationChannel(channelId) != null) {
            manager.deleteNotificationChannel(channelId);
        }
    }

    private static String getChannelIdForType(PushNotificationType type) {
        // Cases are ordinals of PushNotificationType
        switch (type.ordinal()) {
            case 1:
            case 6:
            case 9:
            case 15:
            case 26:
                return CHANNEL_ID_JOB_STATUS;
            case 2:
            case 3:
            case 7:
            case 10:
            case 20:
                return CHANNEL_ID_CLEANING_ERRORS;
            case 4:
                return CHANNEL_ID_ROBOT_SW_UPDATES;
            case 17:
                return CHANNEL_ID_PAUSED_JOBS;
            default:
                return CHANNEL_ID_DEFAULT;
        }
    }

    /**
     * Builds but does not post the notification, so the caller decides where it is shown. It opens
     * the location-services modal through SplashActivity in a fresh task.
     */
    public static Notification getLocationServicesNotification(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("IS_LAUNCHED_FROM_PUSH", true);
        intent.putExtra(INTENT_EXTRA_NOTIFICATION_TYPE, "shls");
        intent.putExtra(INTENT_EXTRA_PUSH_NOTIFICATION_SCREEN_ID, LOCATION_SERVICE_MODAL_KEY);
        // Request code 0 with no update flag: Android treats Intents that differ only in extras as
        // the same PendingIntent, so repeated calls return a matching PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        return new NotificationCompat.Builder(context, CHANNEL_ID_LOCATION_SERVICES)
                .setContentTitle(context.getString(R.string.location_foreground_service_notification_title))
                .setContentText(context.getString(R.string.location_foreground_service_notification_desc))
                .setSmallIcon(R.drawable.push_icon_default)
                .setContentIntent(pendingIntent)
                .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                .build();
    }

    public static int getNotificationId() {
        // Wall-clock milliseconds folded into the int range: e.g. 2147483650 % 2147483647 = 3. Two
        // calls in the same millisecond return the same id, and the second notify replaces the
        // first notification.
        return (int)(System.currentTimeMillis() % Integer.MAX_VALUE);
    }

    public static void cacheNotificationIntent(Intent intent) {
        // The last call wins; the Intent is stored by reference until reset.
        mCachedNotificationIntent = intent;
    }

    public static void resetCachedNotificationIntent() {
        mCachedNotificationIntent = null;
    }

    /**
     * Returns null until an Intent is cached, and again after resetCachedNotificationIntent.
     */
    public static Intent getCachedNotificationIntent() {
        return mCachedNotificationIntent;
    }
}
