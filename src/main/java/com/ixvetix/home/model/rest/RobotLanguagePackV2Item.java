package com.ixvetix.home.model.rest;

import java.util.ArrayList;
import java.util.List;

/**
 * One language pack that the server offers for a robot: where to download it, its version and the
 * locales it holds.
 */
public class RobotLanguagePackV2Item {

    private String downloadUrl;
    private String version;
    private List<String> languages = new ArrayList<>();

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getVersion() {
        return version;
    }

    public List<String> getLanguages() {
        return languages;
    }
}
