package com.ixvetix.home.model.rest;

import java.util.ArrayList;
import java.util.List;

/**
 * Representation of the help content received for a robot.
 */
public class HelpInfo {

    /**
     * Help entries, each found by its id.
     */
    public List<RobotErrorHelpContent> otherContent = new ArrayList<>();

    /**
     * Link to the help about the robot's standby mode.
     */
    public String standbyModeLink;

    /**
     * Link to the owner's manual (a PDF).
     */
    public String ownersManual;

    /**
     * Customer care phone number for the robot's country.
     */
    public String customerCarePhone;
}
