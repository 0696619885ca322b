/*
 * Carries the state of the app-level UI service in both directions: getters read asset, survey,
 * feedback, URL and platform-manager values, and setters push app settings and request inputs. The
 * only concrete class here, CppProxy, keeps no Java-side copy; every call passes its nativeRef to
 * a private native method, so each read reflects the native object at the moment of the call. The
 * same type is returned by ApplicationUIService.getServiceData, passed with a command to
 * sendCommand and handed to subscribers in onApplicationUIServiceDataChanged, and
 * getStateChangelist returns a list of ApplicationUIServiceState values.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every setter but setBugReportData returns void; setBugReportData alone hands back a value, typed
 * as Object.
 */
public abstract class ApplicationUIServiceData {
    public abstract boolean areAssetsReady();

    public abstract ArrayList<String> getActiveAssets();

    public abstract AssetConnectionState getAssetConnectionState();

    public abstract ArrayList<PMIAssetInfo> getAvailableAssets();

    public abstract boolean getBadAssetPasswordErrorOccured();

    /**
     * Returns a URL chosen by the ContentStackURLVersion argument, while getCopyrightNoticesURL
     * and getSiteCoreURL take no argument.
     */
    public abstract String getContentStackURL(ContentStackURLVersion version);

    public abstract String getCopyrightNoticesURL();

    public abstract String getFeedbackCategoryTranslation(FeedbackCategory feedbackCategory);

    public abstract String getFeedbackGroupTranslation(FeedbackGroup feedbackGroup);

    /**
     * Takes a FeedbackGroup, for example one element of getFeedbackScreenGroups, and returns its
     * categories; the two translation methods above map either enum value to a display String.
     */
    public abstract ArrayList<FeedbackCategory> getFeedbackScreenCategories(FeedbackGroup feedbackGroup);

    public abstract ArrayList<FeedbackGroup> getFeedbackScreenGroups();

    /**
     * Typed as Object, so callers must cast the result and the compiler cannot tie it to any login
     * type.
     */
    public abstract Object getLoginState();

    public abstract PlatformManager getPlatformManager();

    public abstract String getSiteCoreURL();

    /**
     * Crosses JNI on each call, so when checking several states read the list once into a local
     * rather than calling this once per check.
     */
    public abstract ArrayList<ApplicationUIServiceState> getStateChangelist();

    public abstract String getSurveyAction();

    public abstract String getSurveyData();

    public abstract SurveyRequestStatus getSurveyRequestStatus();

    public abstract SurveyResponseStatus getSurveyResponseStatus();

    public abstract void setAppDownloadUrl(String appDownloadUrl);

    public abstract void setApplicationVersion(String applicationVersion);

    /**
     * Arguments are positional: text is a String, text2 an untyped Object, and flag and flag2 sit
     * side by side as booleans, so swapping them compiles without warning.
     */
    public abstract void setAssetForResetOrRemoval(String text, boolean flag, boolean flag2, Object text2);

    /**
     * Takes eight positional arguments, three of them untyped Objects, plus a FeedbackCategory and
     * a trailing boolean; it is the only setter that returns a value, which callers receive as an
     * Object.
     */
    public abstract Object setBugReportData(String text, String text2, FeedbackCategory feedbackCategory, String text3, Object text4, Object text5, Object text6, boolean flag);

    public abstract void setConnectAllAssetsEnabled(boolean connectAllAssetsEnabled);

    public abstract void setContentStackName(String contentStackName);

    public abstract void setCountryCode(String countryCode);

    public abstract void setEnvironmentName(String environmentName);

    public abstract void setHelpContentEnvironmentName(String helpContentEnvironmentName);

    /**
     * text2 and text3 are untyped Objects, so the compiler accepts any value for them.
     */
    public abstract void setHttpsRequest(String text, Object text2, Object text3);

    public abstract void setPlatformManager(PlatformManager platformManager);

    public abstract void setShouldShowNewFeature(boolean shouldShowNewFeature);

    public abstract void setSurveyAssetId(String surveyAssetId);

    public abstract void setSurveyEventId(String surveyEventId);

    public abstract void setSurveyId(String surveyId);

    public abstract void setSurveyResponse(ArrayList<SurveyResponseItem> surveyResponse);

    public abstract void setUpcomingCurrentAssetId(String upcomingCurrentAssetId);

    /**
     * Holds no Java-side state besides the native handle, so every override is a one-line forward:
     * the handle first, then the arguments in their declared order.
     */
    public static final class CppProxy extends ApplicationUIServiceData
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Throws RuntimeException for a zero handle before NativeObjectManager.register runs, so
         * only proxies with a nonzero handle are registered for native release.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and keyed by handle, so the native object can be freed without calling through a
         * live proxy.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public boolean areAssetsReady()
        {
            // Each read crosses JNI on every call and nothing is cached on the Java side, so two
            // calls in a row can return different values if the native state changes between them.
            return native_areAssetsReady(this.nativeRef);
        }

        /**
         * The private native methods are linked by the JVM through JNI, so renaming one in Java
         * without the matching native side leaves it unlinked and the call fails with
         * UnsatisfiedLinkError.
         */
        private native boolean native_areAssetsReady(long _nativeRef);

        @Override
        public ArrayList<String> getActiveAssets()
        {
            // The list comes straight from the native method; the proxy neither copies nor filters
            // it.
            return native_getActiveAssets(this.nativeRef);
        }

        private native ArrayList<String> native_getActiveAssets(long _nativeRef);

        @Override
        public AssetConnectionState getAssetConnectionState()
        {
            return native_getAssetConnectionState(this.nativeRef);
        }

        private native AssetConnectionState native_getAssetConnectionState(long _nativeRef);

        @Override
        public ArrayList<PMIAssetInfo> getAvailableAssets()
        {
            // Returns PMIAssetInfo entries, the same type the AssetCapabilityUtils predicates such
            // as canPMIAssetVacuum take.
            return native_getAvailableAssets(this.nativeRef);
        }

        private native ArrayList<PMIAssetInfo> native_getAvailableAssets(long _nativeRef);

        @Override
        public boolean getBadAssetPasswordErrorOccured()
        {
            // The getter keeps the spelling Occured, and the abstract method, this override and
            // the native method all share it.
            return native_getBadAssetPasswordErrorOccured(this.nativeRef);
        }

        private native boolean native_getBadAssetPasswordErrorOccured(long _nativeRef);

        @Override
        public String getContentStackURL(ContentStackURLVersion version)
        {
            return native_getContentStackURL(this.nativeRef, version);
        }

        private native String native_getContentStackURL(long _nativeRef, ContentStackURLVersion version);

        @Override
        public String getCopyrightNoticesURL()
        {
            return native_getCopyrightNoticesURL(this.nativeRef);
        }

        private native String native_getCopyrightNoticesURL(long _nativeRef);

        @Override
        public String getFeedbackCategoryTranslation(FeedbackCategory feedbackCategory)
        {
            return native_getFeedbackCategoryTranslation(this.nativeRef, feedbackCategory);
        }

        private native String native_getFeedbackCategoryTranslation(long _nativeRef, FeedbackCategory feedbackCategory);

        @Override
        public String getFeedbackGroupTranslation(FeedbackGroup feedbackGroup)
        {
            return native_getFeedbackGroupTranslation(this.nativeRef, feedbackGroup);
        }

        private native String native_getFeedbackGroupTranslation(long _nativeRef, FeedbackGroup feedbackGroup);

        @Override
        public ArrayList<FeedbackCategory> getFeedbackScreenCategories(FeedbackGroup feedbackGroup)
        {
            return native_getFeedbackScreenCategories(this.nativeRef, feedbackGroup);
        }

        private native ArrayList<FeedbackCategory> native_getFeedbackScreenCategories(long _nativeRef, FeedbackGroup feedbackGroup);

        @Override
        public ArrayList<FeedbackGroup> getFeedbackScreenGroups()
        {
            return native_getFeedbackScreenGroups(this.nativeRef);
        }

        private native ArrayList<FeedbackGroup> native_getFeedbackScreenGroups(long _nativeRef);

        @Override
        public Object getLoginState()
        {
            return native_getLoginState(this.nativeRef);
        }

        private native Object native_getLoginState(long _nativeRef);

        @Override
        public PlatformManager getPlatformManager()
        {
            // Pairs with setPlatformManager; the value crosses JNI in both directions rather than
            // being kept in a Java field.
            return native_getPlatformManager(this.nativeRef);
        }

        private native PlatformManager native_getPlatformManager(long _nativeRef);

        @Override
        public String getSiteCoreURL()
        {
            return native_getSiteCoreURL(this.nativeRef);
        }

        private native String native_getSiteCoreURL(long _nativeRef);

        @Override
        public ArrayList<ApplicationUIServiceState> getStateChangelist()
        {
            return native_getStateChangelist(this.nativeRef);
        }

        private native ArrayList<ApplicationUIServiceState> native_getStateChangelist(long _nativeRef);

        @Override
        public String getSurveyAction()
        {
            return native_getSurveyAction(this.nativeRef);
        }

        private native String native_getSurveyAction(long _nativeRef);

        @Override
        public String getSurveyData()
        {
            return native_getSurveyData(this.nativeRef);
        }

        private native String native_getSurveyData(long _nativeRef);

        @Override
        public SurveyRequestStatus getSurveyRequestStatus()
        {
            return native_getSurveyRequestStatus(this.nativeRef);
        }

        private native SurveyRequestStatus native_getSurveyRequestStatus(long _nativeRef);

        @Override
        public SurveyResponseStatus getSurveyResponseStatus()
        {
            return native_getSurveyResponseStatus(this.nativeRef);
        }

        private native SurveyResponseStatus native_getSurveyResponseStatus(long _nativeRef);

        @Override
        public void setAppDownloadUrl(String appDownloadUrl)
        {
            // Setters forward their argument untouched, with no null check on the Java side, so a
            // null String reaches the native method as is.
            native_setAppDownloadUrl(this.nativeRef, appDownloadUrl);
        }

        private native void native_setAppDownloadUrl(long _nativeRef, String appDownloadUrl);

        @Override
        public void setApplicationVersion(String applicationVersion)
        {
            native_setApplicationVersion(this.nativeRef, applicationVersion);
        }

        private native void native_setApplicationVersion(long _nativeRef, String applicationVersion);

        @Override
        public void setAssetForResetOrRemoval(String text, boolean flag, boolean flag2, Object text2)
        {
            native_setAssetForResetOrRemoval(this.nativeRef, text, flag, flag2, text2);
        }

        private native void native_setAssetForResetOrRemoval(long _nativeRef, String text, boolean flag, boolean flag2, Object text2);

        @Override
        public Object setBugReportData(String text, String text2, FeedbackCategory feedbackCategory, String text3, Object text4, Object text5, Object text6, boolean flag)
        {
            // The Object returned by the native method is passed back unchanged.
            return native_setBugReportData(this.nativeRef, text, text2, feedbackCategory, text3, text4, text5, text6, flag);
        }

        private native Object native_setBugReportData(long _nativeRef, String text, String text2, FeedbackCategory feedbackCategory, String text3, Object text4, Object text5, Object text6, boolean flag);

        @Override
        public void setConnectAllAssetsEnabled(boolean connectAllAssetsEnabled)
        {
            native_setConnectAllAssetsEnabled(this.nativeRef, connectAllAssetsEnabled);
        }

        private native void native_setConnectAllAssetsEnabled(long _nativeRef, boolean connectAllAssetsEnabled);

        @Override
        public void setContentStackName(String contentStackName)
        {
            native_setContentStackName(this.nativeRef, contentStackName);
        }

        private native void native_setContentStackName(long _nativeRef, String contentStackName);

        @Override
        public void setCountryCode(String countryCode)
        {
            native_setCountryCode(this.nativeRef, countryCode);
        }

        private native void native_setCountryCode(long _nativeRef, String countryCode);

        @Override
        public void setEnvironmentName(String environmentName)
        {
            native_setEnvironmentName(this.nativeRef, environmentName);
        }

        private native void native_setEnvironmentName(long _nativeRef, String environmentName);

        @Override
        public void setHelpContentEnvironmentName(String helpContentEnvironmentName)
        {
            native_setHelpContentEnvironmentName(this.nativeRef, helpContentEnvironmentName);
        }

        private native void native_setHelpContentEnvironmentName(long _nativeRef, String helpContentEnvironmentName);

        @Override
        public void setHttpsRequest(String text, Object text2, Object text3)
        {
            native_setHttpsRequest(this.nativeRef, text, text2, text3);
        }

        private native void native_setHttpsRequest(long _nativeRef, String text, Object text2, Object text3);

        @Override
        public void setPlatformManager(PlatformManager platformManager)
        {
            native_setPlatformManager(this.nativeRef, platformManager);
        }

        private native void native_setPlatformManager(long _nativeRef, PlatformManager platformManager);

        @Override
        public void setShouldShowNewFeature(boolean shouldShowNewFeature)
        {
            native_setShouldShowNewFeature(this.nativeRef, shouldShowNewFeature);
        }

        private native void native_setShouldShowNewFeature(long _nativeRef, boolean shouldShowNewFeature);

        @Override
        public void setSurveyAssetId(String surveyAssetId)
        {
            native_setSurveyAssetId(this.nativeRef, surveyAssetId);
        }

        private native void native_setSurveyAssetId(long _nativeRef, String surveyAssetId);

        @Override
        public void setSurveyEventId(String surveyEventId)
        {
            native_setSurveyEventId(this.nativeRef, surveyEventId);
        }

        private native void native_setSurveyEventId(long _nativeRef, String surveyEventId);

        @Override
        public void setSurveyId(String surveyId)
        {
            native_setSurveyId(this.nativeRef, surveyId);
        }

        private native void native_setSurveyId(long _nativeRef, String surveyId);

        @Override
        public void setSurveyResponse(ArrayList<SurveyResponseItem> surveyResponse)
        {
            // Passes the caller's whole ArrayList of SurveyResponseItem in one native call rather
            // than item by item.
            native_setSurveyResponse(this.nativeRef, surveyResponse);
        }

        private native void native_setSurveyResponse(long _nativeRef, ArrayList<SurveyResponseItem> surveyResponse);

        @Override
        public void setUpcomingCurrentAssetId(String upcomingCurrentAssetId)
        {
            // As with every setter here, the value goes only to native state, and nothing on the
            // Java side records it.
            native_setUpcomingCurrentAssetId(this.nativeRef, upcomingCurrentAssetId);
        }

        private native void native_setUpcomingCurrentAssetId(long _nativeRef, String upcomingCurrentAssetId);
    }
}
