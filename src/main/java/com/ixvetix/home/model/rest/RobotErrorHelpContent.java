package com.ixvetix.home.model.rest;

/**
 * One entry of help content: its id and its content, usually the URL of a help page.
 */
public class RobotErrorHelpContent {

    public String id;

    public String content;
}
