/*
 * Parses a kind from text, either as a constant's position in declaration order or as its name
 * ignoring case, falling back to NONE.
 */
package com.ixvetix.home.model;

import android.text.TextUtils;

@Deprecated
public enum MissionType
{
    NONE,
    CLEAN,
    SPOT,
    QUICK,
    DOCK,
    MANUAL,
    EVAC,
    TRAIN;

    public static MissionType fromString(String s){
        // Digit strings too long for an int, such as eleven nines, fail parseInt and give NONE.
        if(TextUtils.isDigitsOnly(s)){
            try{
                return MissionType.forCode(Integer.parseInt(s));
            }catch(NumberFormatException e){
                return MissionType.NONE;
            }
        }else{
            return MissionType.forName(s);
        }
    }

    private static MissionType forName(String type){
        for(MissionType m : MissionType.values()){
            if(m.name().toLowerCase().equals(type.toLowerCase())){
                return m;
            }
        }
        return MissionType.NONE;
    }

    private static MissionType forCode(int id){
        for(MissionType m : MissionType.values()){
            // Codes follow declaration order, so "3" gives QUICK; reordering or inserting
            // constants shifts every later code.
            if(m.ordinal() == id){
                return m;
            }
        }
        return MissionType.NONE;
    }
}
