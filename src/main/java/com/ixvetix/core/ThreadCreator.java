package com.ixvetix.core;

public abstract class ThreadCreator {
}
