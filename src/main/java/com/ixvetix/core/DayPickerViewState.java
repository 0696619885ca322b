package com.ixvetix.core;

public final class DayPickerViewState {
    public DayPickerViewState() {
    }

    @Override
    public String toString() {
        return "DayPickerViewState{"
                + "}";
    }
}
