package com.ixvetix.core;

public final class ReAddAxedaRobotInstructionDescriptor {
    public ReAddAxedaRobotInstructionDescriptor() {
    }

    @Override
    public String toString() {
        return "ReAddAxedaRobotInstructionDescriptor{"
                + "}";
    }
}
