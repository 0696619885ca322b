package com.ixvetix.core;

public final class SmartHomeSideMenuNavRowViewState {
    public SmartHomeSideMenuNavRowViewState() {
    }

    @Override
    public String toString() {
        return "SmartHomeSideMenuNavRowViewState{"
                + "}";
    }
}
