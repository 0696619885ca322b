package com.ixvetix.core;

public final class GraphContainerInfo {
    public GraphContainerInfo() {
    }

    @Override
    public String toString() {
        return "GraphContainerInfo{"
                + "}";
    }
}
