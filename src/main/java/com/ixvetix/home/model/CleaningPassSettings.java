/*
 * Three cleaning pass choices: auto, one or two.
 */
package com.ixvetix.home.model;

public enum CleaningPassSettings
{
    AUTO, ONE, TWO
}
