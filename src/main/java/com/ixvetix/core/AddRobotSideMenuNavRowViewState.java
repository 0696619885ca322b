package com.ixvetix.core;

public final class AddRobotSideMenuNavRowViewState {
    public AddRobotSideMenuNavRowViewState() {
    }

    @Override
    public String toString() {
        return "AddRobotSideMenuNavRowViewState{"
                + "}";
    }
}
