package com.ixvetix.core;

public final class RoutineCredentialInfo {
    public RoutineCredentialInfo() {
    }

    @Override
    public String toString() {
        return "RoutineCredentialInfo{"
                + "}";
    }
}
