/*
 * Stages an over-the-air update can report, plus None and Error.
 */
package com.ixvetix.core;

public enum OtaUpdateStatus {
    None,
    DownloadAvailable,
    Downloading,
    ReadyToInstall,
    Installing,
    Error;
}
