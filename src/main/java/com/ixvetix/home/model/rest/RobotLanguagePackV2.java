package com.ixvetix.home.model.rest;

import java.util.ArrayList;
import java.util.List;

/**
 * Representation of the language packs that the server offers for a robot.
 */
public class RobotLanguagePackV2 {

    private List<RobotLanguagePackV2Item> languagePackItems = new ArrayList<>();

    public List<RobotLanguagePackV2Item> getLanguagePackItems() {
        return languagePackItems;
    }
}
