/*
 * Pairs a text string with a colour identifier string. Both are returned as stored, so the code
 * that reads them must resolve the identifier to an actual colour.
 */
package com.ixvetix.core;

public final class TextViewInfo {
    /*package*/ final String mText;
    /*package*/ final String mTextColorId;

    public TextViewInfo(
            String text,
            String textColorId) {
        this.mText = text;
        this.mTextColorId = textColorId;
    }

    public String getText() {
        return mText;
    }

    public String getTextColorId() {
        return mTextColorId;
    }

    @Override
    public String toString() {
        return "TextViewInfo{"
                + "mText=" + mText
                + ",mTextColorId=" + mTextColorId
                + "}";
    }
}
