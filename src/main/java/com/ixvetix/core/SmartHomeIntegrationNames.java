/*
 * Lists two integration names; reordering them changes each constant's ordinal, now 0 for Google
 * and 1 for Alexa.
 */
package com.ixvetix.core;

public enum SmartHomeIntegrationNames {
    Google,
    Alexa;
}
