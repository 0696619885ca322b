package com.ixvetix.core;

/**
 * Immutable structure containing ViewState data
 */
public final class AirPurifierControlSettingsViewState {
    /**
     * Control setting options are still loading
     */
    public final static String LOADING_CONFIGURATION = "Loading";
    /**
     * Control setting options are ready to display
     */
    public final static String READY_CONFIGURATION = "Ready";

    /**
     * Configuration of the cell, refer to static values
     */
    final String mConfiguration;
    /**
     * Title info given the cell is assigned under home assets
     */
    final TextViewInfo mTitleInfo;
    /**
     * Title given the cell is assigned under secondary assets
     */
    final String mCollapsedTitle;
    /**
     * Description given the cell is assigned under secondary assets
     */
    final TextViewInfo mCollapsedTitleDescriptionInfo;
    /**
     * Image info given the cell is assigned under home assets
     */
    final ImageViewInfo mTitleImageInfo;
    /**
     * Image ID given the cell is assigned under secondary assets, to be displayed in the SecondaryAssetsViewController
     */
    final String mCollapsedTitleImageId;
    /**
     * Subtitle info, e.g. Mode: {DeviceSetting}
     */
    final TextViewInfo mSubtitleInfo;
    /**
     * Option information for fan speed
     */
    final OptionListInfo mFanSpeedOptionListInfo;
    /**
     * Option information for fan mode
     */
    final OptionListInfo mFanModeOptionListInfo;
    /**
     * Title for fan speed options overlay
     */
    final String mFanSpeedOverlayTitle;
    /**
     * Caption displayed under fan speed options
     */
    final TextViewInfo mFanSpeedFooterInfo;
    /**
     * UIColor identifier for the arrow that replaces the accessory image if not Ready
     */
    final String mArrowAccessoryColorId;
    /**
     * UIColor identifier for the cell background color
     */
    final String mBackgroundColorId;

    /**
     * Constructor
     * @param configuration Configuration of the cell, refer to static values
     * @param titleInfo Title info given the cell is assigned under home assets
     * @param collapsedTitle Title given the cell is assigned under secondary assets
     * @param collapsedTitleDescriptionInfo Description given the cell is assigned under secondary assets
     * @param titleImageInfo Image info given the cell is assigned under home assets
     * @param collapsedTitleImageId Image ID given the cell is assigned under secondary assets, to be displayed in the SecondaryAssetsViewController
     * @param subtitleInfo Subtitle info, e.g. Mode: {DeviceSetting}
     * @param fanSpeedOptionListInfo Option information for fan speed
     * @param fanModeOptionListInfo Option information for fan mode
     * @param fanSpeedOverlayTitle Title for fan speed options overlay
     * @param fanSpeedFooterInfo Caption displayed under fan speed options
     * @param arrowAccessoryColorId UIColor identifier for the arrow that replaces the accessory image if not Ready
     * @param backgroundColorId UIColor identifier for the cell background color
     */
    public AirPurifierControlSettingsViewState(
            String configuration,
            TextViewInfo titleInfo,
            String collapsedTitle,
            TextViewInfo collapsedTitleDescriptionInfo,
            ImageViewInfo titleImageInfo,
            String collapsedTitleImageId,
            TextViewInfo subtitleInfo,
            OptionListInfo fanSpeedOptionListInfo,
            OptionListInfo fanModeOptionListInfo,
            String fanSpeedOverlayTitle,
            TextViewInfo fanSpeedFooterInfo,
            String arrowAccessoryColorId,
            String backgroundColorId) {
        // Each argument is stored as given. Nothing here checks for null, copies anything, or
        // checks configuration against LOADING_CONFIGURATION and READY_CONFIGURATION, so the
        // caller decides what each field holds.
        this.mConfiguration = configuration;
        this.mTitleInfo = titleInfo;
        this.mCollapsedTitle = collapsedTitle;
        this.mCollapsedTitleDescriptionInfo = collapsedTitleDescriptionInfo;
        this.mTitleImageInfo = titleImageInfo;
        this.mCollapsedTitleImageId = collapsedTitleImageId;
        this.mSubtitleInfo = subtitleInfo;
        // Both option lists are held by reference, as are the other info objects. This class is
        // immutable only in that its fields cannot be reassigned.
        this.mFanSpeedOptionListInfo = fanSpeedOptionListInfo;
        this.mFanModeOptionListInfo = fanModeOptionListInfo;
        this.mFanSpeedOverlayTitle = fanSpeedOverlayTitle;
        this.mFanSpeedFooterInfo = fanSpeedFooterInfo;
        this.mArrowAccessoryColorId = arrowAccessoryColorId;
        this.mBackgroundColorId = backgroundColorId;
    }

    /**
     * @return Configuration of the cell, refer to static values
     */
    public String getConfiguration() {
        // Compare the result with equals against LOADING_CONFIGURATION or READY_CONFIGURATION, not
        // with ==. A string built elsewhere, such as across the native boundary, need not be the
        // same instance as the constant even when the text matches.
        return mConfiguration;
    }

    /**
     * @return  Title info given the cell is assigned under home assets
     */
    public TextViewInfo getTitleInfo() {
        return mTitleInfo;
    }

    /**
     * @return Title given the cell is assigned under secondary assets
     */
    public String getCollapsedTitle() {
        return mCollapsedTitle;
    }

    /**
     * @return Description given the cell is assigned under secondary assets
     */
    public TextViewInfo getCollapsedTitleDescriptionInfo() {
        return mCollapsedTitleDescriptionInfo;
    }

    /**
     * @return Image info given the cell is assigned under home assets
     */
    public ImageViewInfo getTitleImageInfo() {
        return mTitleImageInfo;
    }

    /**
     * @return Image ID given the cell is assigned under secondary assets, to be displayed in the SecondaryAssetsViewController
     */
    public String getCollapsedTitleImageId() {
        return mCollapsedTitleImageId;
    }

    /**
     * @return Subtitle info, e.g. Mode: {DeviceSetting}
     */
    public TextViewInfo getSubtitleInfo() {
        return mSubtitleInfo;
    }

    /**
     * @return  Option information for fan speed
     */
    public OptionListInfo getFanSpeedOptionListInfo() {
        return mFanSpeedOptionListInfo;
    }

    /**
     * @return Option information for fan mode
     */
    public OptionListInfo getFanModeOptionListInfo() {
        return mFanModeOptionListInfo;
    }

    /**
     * @return Title for fan speed options overlay
     */
    public String getFanSpeedOverlayTitle() {
        return mFanSpeedOverlayTitle;
    }

    /**
     * @return Caption displayed under fan speed options
     */
    public TextViewInfo getFanSpeedFooterInfo() {
        return mFanSpeedFooterInfo;
    }

    /**
     * @return UIColor identifier for the arrow that replaces the accessory image if not Ready
     */
    public String getArrowAccessoryColorId() {
        // The field comment ties this color to a configuration other than Ready, but the value is
        // stored and returned whatever the configuration.
        return mArrowAccessoryColorId;
    }

    /**
     * @return UIColor identifier for the cell background color
     */
    public String getBackgroundColorId() {
        return mBackgroundColorId;
    }

    /**
     * Only toString is overridden. equals and hashCode stay those of Object, so two states with
     * identical fields are not equal and cannot serve as value keys or for change detection.
     */
    @Override
    public String toString() {
        // Null fields print as the text null, and nested info objects print through their own
        // toString. No escaping is applied, so a field containing a comma or brace makes the text
        // ambiguous to split.
        return "AirPurifierControlSettingsViewState{" +
            "mConfiguration=" + mConfiguration + "," +
            "mTitleInfo=" + mTitleInfo + "," +
            "mCollapsedTitle=" + mCollapsedTitle + "," +
            "mCollapsedTitleDescriptionInfo=" + mCollapsedTitleDescriptionInfo + "," +
            "mTitleImageInfo=" + mTitleImageInfo + "," +
            "mCollapsedTitleImageId=" + mCollapsedTitleImageId + "," +
            "mSubtitleInfo=" + mSubtitleInfo + "," +
            "mFanSpeedOptionListInfo=" + mFanSpeedOptionListInfo + "," +
            "mFanModeOptionListInfo=" + mFanModeOptionListInfo + "," +
            "mFanSpeedOverlayTitle=" + mFanSpeedOverlayTitle + "," +
            "mFanSpeedFooterInfo=" + mFanSpeedFooterInfo + "," +
            "mArrowAccessoryColorId=" + mArrowAccessoryColorId + "," +
            "mBackgroundColorId=" + mBackgroundColorId +
        "}";
    }
}
