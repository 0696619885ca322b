/* Stand-in for Firebase Remote Config's ConfigUpdate (not served): the keys that changed. */
package com.google.firebase.remoteconfig;

import java.util.Set;

public interface ConfigUpdate {
    Set<String> getUpdatedKeys();
}
