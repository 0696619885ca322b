package com.ixvetix.home.model;

/**
 * A row of the robot language list: its text, the object it stands for (a robot language or a
 * language pack) and its type, one of the IRobotLanguageListItem types.
 */
public class RobotLanguageListItem implements IRobotLanguageListItem {

    private final String mText;
    private final Object mObject;
    private final int mItemType;
    private boolean mChecked;

    public RobotLanguageListItem(String text, int itemType) {
        this(text, null, itemType, false);
    }

    public RobotLanguageListItem(String text, Object object, int itemType) {
        this(text, object, itemType, false);
    }

    public RobotLanguageListItem(String text, Object object, int itemType, boolean checked) {
        mText = text;
        mObject = object;
        mItemType = itemType;
        mChecked = checked;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }

    public String getText() {
        return mText;
    }

    public Object getObject() {
        return mObject;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }
}
