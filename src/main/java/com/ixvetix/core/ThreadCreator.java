/*
 * A single abstract hook that turns a name and a Runnable into a Thread.
 */
package com.ixvetix.core;

public abstract class ThreadCreator {
    public abstract Thread createThread(String name, Runnable function);
}
