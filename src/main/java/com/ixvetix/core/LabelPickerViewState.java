package com.ixvetix.core;

public final class LabelPickerViewState {
    public LabelPickerViewState() {
    }

    @Override
    public String toString() {
        return "LabelPickerViewState{"
                + "}";
    }
}
