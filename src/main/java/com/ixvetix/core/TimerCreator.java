/*
 * An abstract pair of hooks that start and stop a given TimerRunner.
 */
package com.ixvetix.core;

public abstract class TimerCreator {
    public abstract void startTimer(TimerRunner timerRunner);

    public abstract void stopTimer(TimerRunner timerRunner);
}
