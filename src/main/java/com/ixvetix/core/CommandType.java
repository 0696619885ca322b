/*
 * Two command kinds, START and TRAIN.
 */
package com.ixvetix.core;

public enum CommandType {
    START,
    TRAIN;
}
