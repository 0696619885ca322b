package com.ixvetix.core;

public final class MyiRobotSelectSideMenuNavRowViewState {
    public MyiRobotSelectSideMenuNavRowViewState() {
    }

    @Override
    public String toString() {
        return "MyiRobotSelectSideMenuNavRowViewState{"
                + "}";
    }
}
