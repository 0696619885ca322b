/*
 * Holds the offers screen's state: a configuration string, a title descriptor and the list of
 * offers, each set once by the constructor.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class PersonalizedOffersViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final ArrayList<PersonalizedOfferViewDescriptor> mOffers;
    /*package*/ final LocalizedStringDescriptor mTitleText;

    public PersonalizedOffersViewState(
            String configuration,
            ArrayList<PersonalizedOfferViewDescriptor> offers,
            LocalizedStringDescriptor titleText) {
        this.mConfiguration = configuration;
        // The list reference is stored, not copied, and getOffers returns that same list. Changes
        // made to it by the caller who built this state, or by any later reader, show up in this
        // state.
        this.mOffers = offers;
        this.mTitleText = titleText;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public ArrayList<PersonalizedOfferViewDescriptor> getOffers() {
        return mOffers;
    }

    public LocalizedStringDescriptor getTitleText() {
        return mTitleText;
    }

    @Override
    public String toString() {
        return "PersonalizedOffersViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mOffers=" + mOffers
                + ",mTitleText=" + mTitleText
                + "}";
    }
}
