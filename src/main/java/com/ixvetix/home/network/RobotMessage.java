package com.ixvetix.home.network;

/**
 * A message queued for one robot's legacy protocol (AbstractMessageQueue).
 */
public abstract class RobotMessage {
}
