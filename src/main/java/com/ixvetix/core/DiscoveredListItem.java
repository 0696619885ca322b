/*
 * Holds one entry of a discovered-items list as seven final fields, which the constructor sets
 * once and the getters read back. equals and hashCode both cover all seven fields. Two items built
 * from equal values therefore compare equal and hash alike, so they work as map keys and in list
 * comparisons. Badge icon id and blid may be null, but title, body, image id and sku are
 * dereferenced without checks.
 */
package com.ixvetix.core;

public final class DiscoveredListItem {

    final LocalizedStringDescriptor mTitle;

    final LocalizedStringDescriptor mBody;

    final String mImageId;

    final String mBadgeIconId;

    final String mSku;

    final String mBlid;

    final int mId;

    /**
     * Stores each argument as given, with no null or range checks. A null title, body, image id or
     * sku is only caught later, when equals or hashCode throws NullPointerException.
     */
    public DiscoveredListItem(LocalizedStringDescriptor titlearg, LocalizedStringDescriptor bodyarg,
                              String imageIdarg, String badgeIconId, String skuarg, String blidarg, int idarg) {
        mTitle = titlearg;
        mBody = bodyarg;
        mImageId = imageIdarg;
        mBadgeIconId = badgeIconId;
        mSku = skuarg;
        mBlid = blidarg;
        mId = idarg;
    }

    public LocalizedStringDescriptor getTitle() {
        return mTitle;
    }

    public LocalizedStringDescriptor getBody() {
        return mBody;
    }

    public String getImageId() {
        return mImageId;
    }

    public String getBadgeIconId() {
        return mBadgeIconId;
    }

    public String getSku() {
        return mSku;
    }

    public String getBlid() {
        return mBlid;
    }

    public int getId() {
        return mId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DiscoveredListItem)) {
            return false;
        }
        DiscoveredListItem other = (DiscoveredListItem) o;
        // A null argument fails the instanceof test and returns false. Each nullable field matches
        // when both sides are null or when equals holds, and ids compare as plain ints.
        return this.mTitle.equals(other.mTitle)
                && this.mBody.equals(other.mBody)
                && this.mImageId.equals(other.mImageId)
                && (this.mBadgeIconId == null && other.mBadgeIconId == null || this.mBadgeIconId != null && this.mBadgeIconId.equals(other.mBadgeIconId))
                && this.mSku.equals(other.mSku)
                && (this.mBlid == null && other.mBlid == null || this.mBlid != null && this.mBlid.equals(other.mBlid))
                && this.mId == other.mId;
    }

    @Override
    public int hashCode() {
        // Folds each field into ret with the 17/31 scheme, and int overflow wraps silently. A null
        // badge or blid adds 0: with both null and r the value after the image id, the result is
        // 923521*r + 961*skuHash + id.
        int ret = 17;
        ret = 31 * ret + mTitle.hashCode();
        ret = 31 * ret + mBody.hashCode();
        ret = 31 * ret + mImageId.hashCode();
        ret = 31 * ret + (mBadgeIconId == null ? 0 : mBadgeIconId.hashCode());
        ret = 31 * ret + mSku.hashCode();
        ret = 31 * ret + (mBlid == null ? 0 : mBlid.hashCode());
        ret = 31 * ret + mId;
        return ret;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DiscoveredListItem");
        sb.append("{mTitle=").append(mTitle);
        sb.append(",mBody=").append(mBody);
        sb.append(",mImageId=").append(mImageId);
        sb.append(",mBadgeIconId=").append(mBadgeIconId);
        sb.append(",mSku=").append(mSku);
        sb.append(",mBlid=").append(mBlid);
        sb.append(",mId=").append(mId);
        sb.append("}");
        return sb.toString();
    }
}
