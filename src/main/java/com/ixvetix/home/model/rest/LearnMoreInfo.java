package com.ixvetix.home.model.rest;

import java.util.ArrayList;
import java.util.List;

/**
 * Representation of the information received for a Learn More about list of Products.
 */
public class LearnMoreInfo {

    /**
     * List containing all Products and associated Learn More about.
     */
    public List<LearnMoreItem> aboutItems;

    /**
     * A Learn More link about the compatibility between the app and robots.
     */
    public String appRobotCompatibility;

    /**
     * Copies the items into a new list, so a null argument throws. The compatibility link always
     * starts empty here.
     */
    public LearnMoreInfo(List<LearnMoreItem> learnMoreItems) {
        this.aboutItems = new ArrayList<>();
        appRobotCompatibility = "";
        this.aboutItems.addAll(learnMoreItems);
    }

}
