package com.ixvetix.core;

public enum LocationAccessLevel {
    AllowAlways;
}
