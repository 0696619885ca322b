/*
 * Immutable value for the return-home setup screen: a configuration string (READY, LOADING and
 * ERROR are defined), header and toggle text ids, whether return home is on, list items for
 * behavior and connection, a busy flag and an optional error dialog. The constructor sets every
 * field once, and the getters return the stored references. equals and hashCode use all nine
 * fields. They treat the two list items and the error dialog as nullable and the four string
 * fields as required.
 */
package com.ixvetix.core;

/**
 * 返回基站设置屏幕的当前状态
 */
public final class ReturnHomeSetupViewState
{
    /**
     * 当屏幕显示用户返回基站设置时
     */
    public static final String READY_CONFIGURATION = "Ready";
    /**
     * 信息加载屏幕
     */
    public static final String LOADING_CONFIGURATION = "Loading";
    /**
     * 加载信息时出错
     */
    public static final String ERROR_CONFIGURATION = "Error";

    /**
     * Configuration, header title id, toggle title id and toggle description id must be non-null,
     * because equals and hashCode call methods on them without checks.
     */
    final String mConfiguration;
    final String mHeaderTitleId;
    final String mReturnHomeToggleTitleId;
    final String mReturnHomeToggleDescriptionId;
    final boolean mIsReturnHomeEnabled;
    /**
     * Nullable, like the connection item and the error dialog; null-safe comparisons guard all
     * three.
     */
    final TitleDescriptionListItem mReturnHomeBehaviorListItem;
    final TitleDescriptionListItem mReturnHomeConnectionListItem;
    final boolean mIsUpdateInProgress;
    final AlertDialogViewState mErrorDialog;

    /**
     * Stores each argument as given with no checks. A null in a required field shows up later as a
     * NullPointerException in equals or hashCode.
     */
    public ReturnHomeSetupViewState(String configuration, String headerTitleId, String returnHomeToggleTitleId, String returnHomeToggleDescriptionId, boolean isReturnHomeEnabled, TitleDescriptionListItem returnHomeBehaviorListItem, TitleDescriptionListItem returnHomeConnectionListItem, boolean isUpdateInProgress, AlertDialogViewState errorDialog) {
        mConfiguration = configuration;
        mHeaderTitleId = headerTitleId;
        mReturnHomeToggleTitleId = returnHomeToggleTitleId;
        mReturnHomeToggleDescriptionId = returnHomeToggleDescriptionId;
        mIsReturnHomeEnabled = isReturnHomeEnabled;
        mReturnHomeBehaviorListItem = returnHomeBehaviorListItem;
        mReturnHomeConnectionListItem = returnHomeConnectionListItem;
        mIsUpdateInProgress = isUpdateInProgress;
        mErrorDialog = errorDialog;
    }

    /**
     * 屏幕的配置
     */
    public String getConfiguration() {
        return mConfiguration;
    }

    /**
     * 屏幕标题ID
     */
    public String getHeaderTitleId() {
        return mHeaderTitleId;
    }

    /**
     * 返回基站开关的标题ID
     */
    public String getReturnHomeToggleTitleId() {
        return mReturnHomeToggleTitleId;
    }

    /**
     * 返回基站开关的描述ID
     */
    public String getReturnHomeToggleDescriptionId() {
        return mReturnHomeToggleDescriptionId;
    }

    /**
     * 返回基站开关是否设置为开启
     */
    public boolean getIsReturnHomeEnabled() {
        return mIsReturnHomeEnabled;
    }

    /**
     * 可选择返回到基站行为的列表项
     */
    public TitleDescriptionListItem getReturnHomeBehaviorListItem() {
        return mReturnHomeBehaviorListItem;
    }

    /**
     * 可选择返回到基站连接的列表项
     */
    public TitleDescriptionListItem getReturnHomeConnectionListItem() {
        return mReturnHomeConnectionListItem;
    }

    /**
     * 是否有更新正在进行中
     */
    public boolean getIsUpdateInProgress() {
        return mIsUpdateInProgress;
    }

    /**
     * 发生错误时的警告对话框
     */
    public AlertDialogViewState getErrorDialog() {
        return mErrorDialog;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null and for other types, so either returns false at once.
        if (!(obj instanceof ReturnHomeSetupViewState)) return false;
        ReturnHomeSetupViewState other = (ReturnHomeSetupViewState)obj;
        boolean considerEqual = true;
        // && stops at the first mismatch, so later fields are not compared once one differs.
        considerEqual = considerEqual && mConfiguration.equals(other.mConfiguration);
        considerEqual = considerEqual && mHeaderTitleId.equals(other.mHeaderTitleId);
        considerEqual = considerEqual && mReturnHomeToggleTitleId.equals(other.mReturnHomeToggleTitleId);
        considerEqual = considerEqual && mReturnHomeToggleDescriptionId.equals(other.mReturnHomeToggleDescriptionId);
        considerEqual = considerEqual && mIsReturnHomeEnabled == other.mIsReturnHomeEnabled;
        // Equal when both items are null, or when this item is non-null and equals the other. A
        // null here against a non-null there is unequal.
        considerEqual = considerEqual && ((mReturnHomeBehaviorListItem == null && other.mReturnHomeBehaviorListItem == null) || (mReturnHomeBehaviorListItem != null && mReturnHomeBehaviorListItem.equals(other.mReturnHomeBehaviorListItem)));
        considerEqual = considerEqual && ((mReturnHomeConnectionListItem == null && other.mReturnHomeConnectionListItem == null) || (mReturnHomeConnectionListItem != null && mReturnHomeConnectionListItem.equals(other.mReturnHomeConnectionListItem)));
        considerEqual = considerEqual && mIsUpdateInProgress == other.mIsUpdateInProgress;
        considerEqual = considerEqual && ((mErrorDialog == null && other.mErrorDialog == null) || (mErrorDialog != null && mErrorDialog.equals(other.mErrorDialog)));
        return considerEqual;
    }

    @Override
    public int hashCode() {
        // Starts at 17 and applies ret*31+h per field in declaration order, so swapping two field
        // values usually changes the result. For example, a configuration hash of 2 gives 17*31+2
        // = 529 after the first step.
        final int mul = 31;
        final int prime = 17;
        int ret = prime;
        ret = ret * mul + mConfiguration.hashCode();
        ret = ret * mul + mHeaderTitleId.hashCode();
        ret = ret * mul + mReturnHomeToggleTitleId.hashCode();
        ret = ret * mul + mReturnHomeToggleDescriptionId.hashCode();
        // true adds 1 and false adds 0, so two states differing only in the toggle hash
        // differently.
        ret = ret * mul + (mIsReturnHomeEnabled ? 1 : 0);
        ret = ret * mul + ((mReturnHomeBehaviorListItem != null) ? mReturnHomeBehaviorListItem.hashCode() : 0);
        ret = ret * mul + ((mReturnHomeConnectionListItem != null) ? mReturnHomeConnectionListItem.hashCode() : 0);
        ret = ret * mul + (mIsUpdateInProgress ? 1 : 0);
        // A missing error dialog contributes 0, the same as a null list item.
        ret = ret * mul + ((mErrorDialog != null) ? mErrorDialog.hashCode() : 0);
        return ret;
    }

    @Override
    public String toString() {
        // Fields print with their m-prefixed names, and string concatenation turns nulls into
        // "null".
        return "ReturnHomeSetupViewState{" +
                "mConfiguration=" + mConfiguration +
                ",mHeaderTitleId=" + mHeaderTitleId +
                ",mReturnHomeToggleTitleId=" + mReturnHomeToggleTitleId +
                ",mReturnHomeToggleDescriptionId=" + mReturnHomeToggleDescriptionId +
                ",mIsReturnHomeEnabled=" + mIsReturnHomeEnabled +
                ",mReturnHomeBehaviorListItem=" + mReturnHomeBehaviorListItem +
                ",mReturnHomeConnectionListItem=" + mReturnHomeConnectionListItem +
                ",mIsUpdateInProgress=" + mIsUpdateInProgress +
                ",mErrorDialog=" + mErrorDialog +
                "}";
    }
}
