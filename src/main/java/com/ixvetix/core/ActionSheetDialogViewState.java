package com.ixvetix.core;

public final class ActionSheetDialogViewState {
    /*package*/ final boolean mTranslateMessage;

    public ActionSheetDialogViewState(
            boolean translateMessage) {
        this.mTranslateMessage = translateMessage;
    }

    public boolean getTranslateMessage() {
        return mTranslateMessage;
    }

    @Override
    public String toString() {
        return "ActionSheetDialogViewState{"
                + "mTranslateMessage=" + mTranslateMessage
                + "}";
    }
}
