package com.ixvetix.core;

/**
 * The state of the message center view.
 */
public final class MessageCenterViewState {
    /**
     * mConfiguration is expected to hold one of these five strings. The constructor does not check
     * it, and equals compares by string value.
     */
    public static final String LOADING_CONFIGURATION = "Loading";

    public static final String MESSAGE_LIST_CONFIGURATION = "MessageList";

    public static final String ERROR_CONFIGURATION = "Error";

    public static final String NO_MESSAGES_CONFIGURATION = "NoMessages";

    public static final String PERMISSIONS_NEEDED_CONFIGURATION = "PermissionsNeeded";

    /**
     * The configuration of the view, which determines its layout.
     */
    final String mConfiguration;

    /**
     * The descriptor for the notification center header view.
     */
    final MessageCenterHeaderViewDescriptor mHeader;

    /**
     * The descriptor for the notification settings view.
     */
    final MessageCenterSettingsViewDescriptor mSettingsView;

    /**
     * The descriptor for the view to be displayed when there are no messages.
     */
    final NoMessagesViewDescriptor mNoMessagesView;

    /**
     * The descriptor for the message list view.
     */
    final MessageListViewDescriptor mListView;

    /**
     * Only header may be null. equals and hashCode dereference the other four fields directly, so
     * a null there throws NullPointerException.
     */
    public MessageCenterViewState(String configuration, MessageCenterHeaderViewDescriptor header, MessageCenterSettingsViewDescriptor settingsView, NoMessagesViewDescriptor noMessagesView, MessageListViewDescriptor listView) {
        this.mConfiguration = configuration;
        this.mHeader = header;
        this.mSettingsView = settingsView;
        this.mNoMessagesView = noMessagesView;
        this.mListView = listView;
    }

    /**
     * The configuration of the view, which determines its layout.
     */
    public String getConfiguration() {
        return mConfiguration;
    }

    /**
     * The descriptor for the notification center header view.
     */
    public MessageCenterHeaderViewDescriptor getHeader() {
        return mHeader;
    }

    /**
     * The descriptor for the notification settings view.
     */
    public MessageCenterSettingsViewDescriptor getSettingsView() {
        return mSettingsView;
    }

    /**
     * The descriptor for the view to be displayed when there are no messages.
     */
    public NoMessagesViewDescriptor getNoMessagesView() {
        return mNoMessagesView;
    }

    /**
     * The descriptor for the message list view.
     */
    public MessageListViewDescriptor getListView() {
        return mListView;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof MessageCenterViewState)) {
            return false;
        }
        MessageCenterViewState other = (MessageCenterViewState) obj;
        // mHeader alone is compared null-safely: two null headers are equal, and a null header
        // never equals a non-null one.
        return ((this.mConfiguration.equals(other.mConfiguration)) && (((this.mHeader == null && other.mHeader == null) || (this.mHeader != null && this.mHeader.equals(other.mHeader))) && ((this.mSettingsView.equals(other.mSettingsView)) && ((this.mNoMessagesView.equals(other.mNoMessagesView)) && (this.mListView.equals(other.mListView))))));
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold over the five fields in declaration order. A null header
        // adds 0 to its slot, so h = (17*31 + config)*31 + 0, and so on.
        int h = 17;
        h = h * 31 + mConfiguration.hashCode();
        h *= 31;
        int mHeader_h = 0;
        if (mHeader != null) {
            mHeader_h = mHeader.hashCode();
        }
        h += mHeader_h;
        h *= 31;
        h += mSettingsView.hashCode();
        h *= 31;
        h += mNoMessagesView.hashCode();
        h *= 31;
        h += mListView.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "MessageCenterViewState{" + "mConfiguration=" + mConfiguration + "," + "mHeader=" + mHeader + "," + "mSettingsView=" + mSettingsView + "," + "mNoMessagesView=" + mNoMessagesView + "," + "mListView=" + mListView + "}";
    }
}
