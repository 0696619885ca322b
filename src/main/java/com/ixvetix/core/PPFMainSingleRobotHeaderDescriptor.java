package com.ixvetix.core;

public final class PPFMainSingleRobotHeaderDescriptor {
    public PPFMainSingleRobotHeaderDescriptor() {
    }

    @Override
    public String toString() {
        return "PPFMainSingleRobotHeaderDescriptor{"
                + "}";
    }
}
