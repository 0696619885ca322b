package com.ixvetix.home.model.rest;

/**
 * A common question: its title and the content that answers it.
 */
public class CommonQuestion {

    public String title;

    public String content;
}
