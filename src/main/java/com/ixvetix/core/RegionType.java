package com.ixvetix.core;

public enum RegionType {
    Unknown;
}
