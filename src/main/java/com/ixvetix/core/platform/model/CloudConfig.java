package com.ixvetix.core.platform.model;

/**
 * The cloud settings that a robot reports over its protocol connection; the app passes them on
 * as a whole.
 */
public class CloudConfig {
}
