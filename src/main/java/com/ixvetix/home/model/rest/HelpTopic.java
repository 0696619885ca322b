package com.ixvetix.home.model.rest;

/**
 * A help topic of a list: its title and its content.
 */
public class HelpTopic {

    private final String title;
    private final String content;

    public HelpTopic(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
