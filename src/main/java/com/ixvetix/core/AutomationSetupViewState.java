package com.ixvetix.core;

public final class AutomationSetupViewState {
    public AutomationSetupViewState() {
    }

    @Override
    public String toString() {
        return "AutomationSetupViewState{"
                + "}";
    }
}
