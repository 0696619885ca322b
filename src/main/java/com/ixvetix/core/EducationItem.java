package com.ixvetix.core;

public final class EducationItem {
    public EducationItem() {
    }

    @Override
    public String toString() {
        return "EducationItem{"
                + "}";
    }
}
