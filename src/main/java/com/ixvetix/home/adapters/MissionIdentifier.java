/*
 * Serializable pair of a mission date and a mission id. Both are set only by the constructor and
 * are object types, so either can be null.
 */
package com.ixvetix.home.adapters;

import java.io.Serializable;
import java.util.Date;

public class MissionIdentifier implements Serializable
{
    private final Date mDate;
    private final Integer mMissionId;

    public MissionIdentifier(Date date, Integer missionId)
    {
        mDate = date;
        mMissionId = missionId;
    }

    public Date getDate()
    {
        return mDate;
    }

    public Integer getMissionId()
    {
        return mMissionId;
    }
}
