/*
 * Immutable value describing what the paused-cleaning return-home screen shows: a configuration
 * string (READY_CONFIGURATION and ALERT_DIALOG_CONFIGURATION are defined), header, image and body
 * text, the regions left to clean, button text ids, a busy flag and an optional alert dialog. The
 * constructor sets every field once, and the getters return the stored references. equals and
 * hashCode cover all ten fields, so two states match only when every field matches.
 */
package com.ixvetix.core;

import java.util.ArrayList;

/**
 * 机器人暂停清扫时的返回基站屏幕的当前状态
 */
public final class ReturnHomeCleaningPausedViewState
{
    /**
     * 屏幕是暂停清扫后的返回基站屏幕
     */
    public static final String READY_CONFIGURATION = "Ready";
    /**
     * 屏幕显示了一个警报对话框
     */
    public static final String ALERT_DIALOG_CONFIGURATION = "AlertDialog";

    /**
     * The fields are package-private and final. Configuration, image id, body text and primary
     * button id are dereferenced without null checks in equals and hashCode, so they must be
     * non-null.
     */
    final String mConfiguration;
    /**
     * May be null; equals and hashCode handle a null header explicitly.
     */
    final String mHeaderText;
    final String mImageId;
    final LocalizedStringDescriptor mBodyText;
    /**
     * Nullable and stored by reference. ArrayList.equals compares elements in order, so the same
     * regions in a different order are not equal.
     */
    final ArrayList<String> mRegionsLeftToBeCleaned;
    final boolean mShouldShowViewInHalfModal;
    final String mPrimaryButtonTextId;
    final String mSecondaryButtonTextId;
    final boolean mIsUpdateInProgress;
    /**
     * Nullable; when present it is compared through AlertDialogViewState.equals.
     */
    final AlertDialogViewState mAlertDialog;

    /**
     * Stores each argument as given, with no validation or copying. A null passed for a required
     * field only surfaces later, as a NullPointerException in equals or hashCode.
     */
    public ReturnHomeCleaningPausedViewState(String configuration, String headerText, String imageId, LocalizedStringDescriptor bodyText, ArrayList<String> regionsLeftToBeCleaned, boolean shouldShowViewInHalfModal, String primaryButtonTextId, String secondaryButtonTextId, boolean isUpdateInProgress, AlertDialogViewState alertDialog) {
        mConfiguration = configuration;
        mHeaderText = headerText;
        mImageId = imageId;
        mBodyText = bodyText;
        mRegionsLeftToBeCleaned = regionsLeftToBeCleaned;
        mShouldShowViewInHalfModal = shouldShowViewInHalfModal;
        mPrimaryButtonTextId = primaryButtonTextId;
        mSecondaryButtonTextId = secondaryButtonTextId;
        mIsUpdateInProgress = isUpdateInProgress;
        mAlertDialog = alertDialog;
    }

    /**
     * 屏幕的配置
     */
    public String getConfiguration() {
        return mConfiguration;
    }

    /**
     * 屏幕的标题(如可用)
     */
    public String getHeaderText() {
        return mHeaderText;
    }

    /**
     * 屏幕的图像ID
     */
    public String getImageId() {
        return mImageId;
    }

    /**
     * 屏幕的正文文本
     */
    public LocalizedStringDescriptor getBodyText() {
        return mBodyText;
    }

    /**
     * 尚未清扫的剩余区域
     */
    public ArrayList<String> getRegionsLeftToBeCleaned() {
        // Returns the stored list itself, so edits by a caller change this state and its hashCode.
        return mRegionsLeftToBeCleaned;
    }

    /**
     * 确定是否应将屏幕显示为用户界面中的半模态
     */
    public boolean getShouldShowViewInHalfModal() {
        return mShouldShowViewInHalfModal;
    }

    /**
     * 屏幕的主要按钮的文本
     */
    public String getPrimaryButtonTextId() {
        return mPrimaryButtonTextId;
    }

    /**
     * 次要按钮的文本
     */
    public String getSecondaryButtonTextId() {
        return mSecondaryButtonTextId;
    }

    /**
     * 是否有更新正在进行中
     */
    public boolean getIsUpdateInProgress() {
        return mIsUpdateInProgress;
    }

    /**
     * 要呈现警报对话框时的警报视图状态
     */
    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false without touching any field.
        if (!(obj instanceof ReturnHomeCleaningPausedViewState)) return false;
        ReturnHomeCleaningPausedViewState other = (ReturnHomeCleaningPausedViewState)obj;
        boolean considerEqual = true;
        // Once a comparison fails, && skips the rest. mConfiguration.equals throws if this state's
        // configuration is null.
        considerEqual = considerEqual && mConfiguration.equals(other.mConfiguration);
        // Null-safe pattern: equal when both sides are null, or when this side is non-null and
        // equals the other.
        considerEqual = considerEqual && ((mHeaderText == null && other.mHeaderText == null) || (mHeaderText != null && mHeaderText.equals(other.mHeaderText)));
        considerEqual = considerEqual && mImageId.equals(other.mImageId);
        considerEqual = considerEqual && mBodyText.equals(other.mBodyText);
        considerEqual = considerEqual && ((mRegionsLeftToBeCleaned == null && other.mRegionsLeftToBeCleaned == null) || (mRegionsLeftToBeCleaned != null && mRegionsLeftToBeCleaned.equals(other.mRegionsLeftToBeCleaned)));
        considerEqual = considerEqual && mShouldShowViewInHalfModal == other.mShouldShowViewInHalfModal;
        considerEqual = considerEqual && mPrimaryButtonTextId.equals(other.mPrimaryButtonTextId);
        considerEqual = considerEqual && ((mSecondaryButtonTextId == null && other.mSecondaryButtonTextId == null) || (mSecondaryButtonTextId != null && mSecondaryButtonTextId.equals(other.mSecondaryButtonTextId)));
        considerEqual = considerEqual && mIsUpdateInProgress == other.mIsUpdateInProgress;
        considerEqual = considerEqual && ((mAlertDialog == null && other.mAlertDialog == null) || (mAlertDialog != null && mAlertDialog.equals(other.mAlertDialog)));
        return considerEqual;
    }

    @Override
    public int hashCode() {
        // Starts at 17 and folds in each field as ret*31+h, where null and false contribute 0 and
        // true contributes 1. For example, a first field hash of 5 gives 17*31+5 = 532. int
        // overflow wraps silently.
        final int mul = 31;
        final int prime = 17;
        int ret = prime;
        ret = ret * mul + mConfiguration.hashCode();
        ret = ret * mul + ((mHeaderText != null) ? mHeaderText.hashCode() : 0);
        ret = ret * mul + mImageId.hashCode();
        ret = ret * mul + mBodyText.hashCode();
        ret = ret * mul + ((mRegionsLeftToBeCleaned != null) ? mRegionsLeftToBeCleaned.hashCode() : 0);
        // A boolean adds 1 when true and 0 when false, so flipping the half-modal flag changes the
        // result.
        ret = ret * mul + (mShouldShowViewInHalfModal ? 1 : 0);
        ret = ret * mul + mPrimaryButtonTextId.hashCode();
        ret = ret * mul + ((mSecondaryButtonTextId != null) ? mSecondaryButtonTextId.hashCode() : 0);
        ret = ret * mul + (mIsUpdateInProgress ? 1 : 0);
        ret = ret * mul + ((mAlertDialog != null) ? mAlertDialog.hashCode() : 0);
        return ret;
    }

    @Override
    public String toString() {
        // Each field prints under its m-prefixed name, and string concatenation prints null fields
        // as "null".
        return "ReturnHomeCleaningPausedViewState{" +
                "mConfiguration=" + mConfiguration +
                ",mHeaderText=" + mHeaderText +
                ",mImageId=" + mImageId +
                ",mBodyText=" + mBodyText +
                ",mRegionsLeftToBeCleaned=" + mRegionsLeftToBeCleaned +
                ",mShouldShowViewInHalfModal=" + mShouldShowViewInHalfModal +
                ",mPrimaryButtonTextId=" + mPrimaryButtonTextId +
                ",mSecondaryButtonTextId=" + mSecondaryButtonTextId +
                ",mIsUpdateInProgress=" + mIsUpdateInProgress +
                ",mAlertDialog=" + mAlertDialog +
                "}";
    }
}
