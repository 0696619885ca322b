/*
 * Declares key-value storage for booleans and strings across plain, grouped, dev and strict secure
 * scopes. Every read takes a default value next to the key. Only the strict secure scope offers
 * removal.
 */
package com.ixvetix.core;

public abstract class PersistenceHandler {
    public abstract boolean readBool(String key, boolean defaultValue);

    public abstract boolean readBoolFromGroup(String group, String key, boolean defaultValue);

    public abstract boolean readDevBool(String key, boolean defaultValue);

    public abstract String readDevString(String key, String defaultValue);

    public abstract String readStrictSecureString(String key, String defaultValue);

    public abstract void removeStrictlySecureString(String key);

    public abstract void writeBoolToGroup(String group, String key, boolean value);

    public abstract void writeDevString(String key, String value);

    public abstract void writeStrictSecureString(String key, String value);
}
