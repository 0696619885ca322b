/*
 * Defines three commands: start one more run, or turn the log stream off or on.
 */
package com.ixvetix.core;

public enum MissionUIServiceCommand {
    StartOneMoreRun,
    DisableLogStream,
    EnableLogStream;
}
