package com.ixvetix.home.model.rest;

/**
 * Representation of the legal terms received from the server: their version and the links to
 * each document.
 */
public class TermsInfo {

    public String version;

    public String tosUrl;

    public String eulaUrl;

    public String privacyUrl;

    public String dataSecurity;

    public TermsInfo(String version) {
        this.version = version;
    }
}
