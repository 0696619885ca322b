/*
 * View state for the privacy options screen, held in final fields: a configuration string
 * selecting the layout plus the texts, option labels and privacy policy link to show. equals and
 * hashCode dereference every field, so all seven constructor arguments must be non-null or those
 * methods throw NullPointerException.
 */
package com.ixvetix.core;

import java.util.ArrayList;

/** 
 *      ViewState for the PrivacyOptions viewModel.
 * 
 *      ### mConfiguration
 * 
 *      The configuration is used by the viewController to select a layout.
 * 
 *      * *Loading* 	The viewController should show a loading indicator.
 *      * *Ready*		The viewController should show privacy options.
*/
public final class PrivacyOptionsViewState {
    //! View controller should show a loading indicator.
    public static final String LOADING_CONFIGURATION = "Loading";
    //! View controller should show options configured.
    public static final String READY_CONFIGURATION = "Ready";
    /*package*/ final String mConfiguration;
    /*package*/ final String mTitle;
    /*package*/ final String mInfoText;
    /*package*/ final String mInfoButtonTitle;
    /*package*/ final ArrayList<String> mOptions;
    /*package*/ final String mPrivacyPolicyTitle;
    /*package*/ final String mPrivacyPolicyUrl;

    /**
     * Accepts any configuration string; nothing here checks it against LOADING_CONFIGURATION or
     * READY_CONFIGURATION.
     */
    public PrivacyOptionsViewState(
            String configuration,
            String title,
            String infoText,
            String infoButtonTitle,
            ArrayList<String> options,
            String privacyPolicyTitle,
            String privacyPolicyUrl) {
        this.mConfiguration = configuration;
        this.mTitle = title;
        this.mInfoText = infoText;
        this.mInfoButtonTitle = infoButtonTitle;
        // Keeps the caller's list rather than a copy, so mutating it later changes this state's
        // options, equality and hash.
        this.mOptions = options;
        this.mPrivacyPolicyTitle = privacyPolicyTitle;
        this.mPrivacyPolicyUrl = privacyPolicyUrl;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getInfoText() {
        return mInfoText;
    }

    public String getInfoButtonTitle() {
        return mInfoButtonTitle;
    }

    /**
     * Returns the stored list itself; positions in it are the indexes that the view model's
     * optionSelected takes.
     */
    public ArrayList<String> getOptions() {
        return mOptions;
    }

    public String getPrivacyPolicyTitle() {
        return mPrivacyPolicyTitle;
    }

    public String getPrivacyPolicyUrl() {
        return mPrivacyPolicyUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PrivacyOptionsViewState))
            return false;
        PrivacyOptionsViewState other = (PrivacyOptionsViewState)obj;
        // Field-by-field String and list equality, so configurations match case-sensitively and
        // option lists must agree in order.
        return this.mConfiguration.equals(other.mConfiguration)
                && this.mTitle.equals(other.mTitle)
                && this.mInfoText.equals(other.mInfoText)
                && this.mInfoButtonTitle.equals(other.mInfoButtonTitle)
                && this.mOptions.equals(other.mOptions)
                && this.mPrivacyPolicyTitle.equals(other.mPrivacyPolicyTitle)
                && this.mPrivacyPolicyUrl.equals(other.mPrivacyPolicyUrl);
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Starts at 17 and multiplies by 31 before adding each field's hash in declaration order;
        // with seven fields the first is weighted by 31 to the sixth, and int overflow wraps
        // silently.
        result = 31 * result + this.mConfiguration.hashCode();
        result = 31 * result + this.mTitle.hashCode();
        result = 31 * result + this.mInfoText.hashCode();
        result = 31 * result + this.mInfoButtonTitle.hashCode();
        result = 31 * result + this.mOptions.hashCode();
        result = 31 * result + this.mPrivacyPolicyTitle.hashCode();
        result = 31 * result + this.mPrivacyPolicyUrl.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Embeds the list via ArrayList.toString and prints null fields as null, so it stays
        // usable for logging even when equals would throw.
        return "PrivacyOptionsViewState{" +
                "mConfiguration=" + mConfiguration +
                ",mTitle=" + mTitle +
                ",mInfoText=" + mInfoText +
                ",mInfoButtonTitle=" + mInfoButtonTitle +
                ",mOptions=" + mOptions +
                ",mPrivacyPolicyTitle=" + mPrivacyPolicyTitle +
                ",mPrivacyPolicyUrl=" + mPrivacyPolicyUrl +
        "}";
    }
}
