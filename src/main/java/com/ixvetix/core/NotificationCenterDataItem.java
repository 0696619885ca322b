/*
 * Holds one notification-center entry as sixteen final fields, set once in the constructor and
 * read through getters. NotificationCenterUIServiceData returns these from getNotification and
 * getNotificationList. The item mixes plain strings, two ints, a dismissible flag and three lists,
 * one typed as NotificationCenterDataItemActionButton. toString concatenates every field.
 */
package com.ixvetix.core;

import java.util.HashMap;
import java.util.ArrayList;

public final class NotificationCenterDataItem {
    /*package*/ final boolean mIsDismissible;
    /*package*/ final String mAssetId;
    /*package*/ final String mNotificationType;
    /*package*/ final String mRecommendationJson;
    /*package*/ final String mEventId;
    /*package*/ final String mActionType;
    /*package*/ final String mDisplayType;
    /*package*/ final ArrayList<NotificationCenterDataItemActionButton> mActionButtons;
    /*package*/ final ArrayList<SurveyResponseItem> mResponses;
    /*package*/ final ArrayList<HashMap<String, String>> mActionPayload;
    /*package*/ final int mDetailsContentId;
    /*package*/ final String mHeadlineText;
    /*package*/ final String mHeadlineTextId;
    /*package*/ final int mDetailsContentVersion;
    /*package*/ final String mHtmlStyleSheetFooter;
    /*package*/ final String mHtmlStyleSheetHeader;

    /**
     * Stores every argument unchanged, with no null, empty or range checks, so ints such as
     * detailsContentId may hold any value, including negative ones.
     */
    public NotificationCenterDataItem(
            boolean isDismissible,
            String assetId,
            String notificationType,
            String recommendationJson,
            String eventId,
            String actionType,
            String displayType,
            ArrayList<NotificationCenterDataItemActionButton> actionButtons,
            ArrayList<SurveyResponseItem> responses,
            ArrayList<HashMap<String, String>> actionPayload,
            int detailsContentId,
            String headlineText,
            String headlineTextId,
            int detailsContentVersion,
            String htmlStyleSheetFooter,
            String htmlStyleSheetHeader) {
        this.mIsDismissible = isDismissible;
        this.mAssetId = assetId;
        this.mNotificationType = notificationType;
        this.mRecommendationJson = recommendationJson;
        this.mEventId = eventId;
        this.mActionType = actionType;
        this.mDisplayType = displayType;
        this.mActionButtons = actionButtons;
        this.mResponses = responses;
        this.mActionPayload = actionPayload;
        this.mDetailsContentId = detailsContentId;
        this.mHeadlineText = headlineText;
        this.mHeadlineTextId = headlineTextId;
        this.mDetailsContentVersion = detailsContentVersion;
        this.mHtmlStyleSheetFooter = htmlStyleSheetFooter;
        this.mHtmlStyleSheetHeader = htmlStyleSheetHeader;
    }

    public boolean isDismissible() {
        return mIsDismissible;
    }

    public String getAssetId() {
        return mAssetId;
    }

    public String getNotificationType() {
        return mNotificationType;
    }

    public String getRecommendationJson() {
        return mRecommendationJson;
    }

    public String getEventId() {
        return mEventId;
    }

    public String getActionType() {
        return mActionType;
    }

    public String getDisplayType() {
        return mDisplayType;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<NotificationCenterDataItemActionButton> getActionButtons() {
        return mActionButtons;
    }

    /**
     * The same list passed in; the SurveyResponseItem elements are not copied either.
     */
    public ArrayList<SurveyResponseItem> getResponses() {
        return mResponses;
    }

    /**
     * A shared list of shared maps, so a caller that edits a map edits this item's payload.
     */
    public ArrayList<HashMap<String, String>> getActionPayload() {
        return mActionPayload;
    }

    public int getDetailsContentId() {
        return mDetailsContentId;
    }

    public String getHeadlineText() {
        return mHeadlineText;
    }

    public String getHeadlineTextId() {
        return mHeadlineTextId;
    }

    public int getDetailsContentVersion() {
        return mDetailsContentVersion;
    }

    public String getHtmlStyleSheetFooter() {
        return mHtmlStyleSheetFooter;
    }

    public String getHtmlStyleSheetHeader() {
        return mHtmlStyleSheetHeader;
    }

    /**
     * String concatenation prints null fields as null. Lists print each element's toString, which
     * for elements that don't override it is the default class-and-hash form. The JSON and HTML
     * strings are included in full.
     */
    @Override
    public String toString() {
        return "NotificationCenterDataItem{"
                + "mIsDismissible=" + mIsDismissible
                + ",mAssetId=" + mAssetId
                + ",mNotificationType=" + mNotificationType
                + ",mRecommendationJson=" + mRecommendationJson
                + ",mEventId=" + mEventId
                + ",mActionType=" + mActionType
                + ",mDisplayType=" + mDisplayType
                + ",mActionButtons=" + mActionButtons
                + ",mResponses=" + mResponses
                + ",mActionPayload=" + mActionPayload
                + ",mDetailsContentId=" + mDetailsContentId
                + ",mHeadlineText=" + mHeadlineText
                + ",mHeadlineTextId=" + mHeadlineTextId
                + ",mDetailsContentVersion=" + mDetailsContentVersion
                + ",mHtmlStyleSheetFooter=" + mHtmlStyleSheetFooter
                + ",mHtmlStyleSheetHeader=" + mHtmlStyleSheetHeader
                + "}";
    }
}
