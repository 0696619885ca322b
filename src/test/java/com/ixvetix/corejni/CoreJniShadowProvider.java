// Robolectric binding of the core_jni stand-in: instruments the core (and CoreSetup's package, whose
// System.loadLibrary("core_jni") then loads nothing) and binds each class of CoreJniShadows, which
// the build generates from the core's static natives (tools/core_shadows.py).
package com.ixvetix.corejni;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.robolectric.annotation.Implements;
import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

public final class CoreJniShadowProvider implements ShadowProvider {
    @Override
    public void reset(ClassTracker classTracker) {
        CoreJni.reset();
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[] {"com.ixvetix.core.", "com.ixvetix.home.core."};
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        Collection<Map.Entry<String, String>> shadows = new ArrayList<>();
        for (Class<?> shadow : CoreJniShadows.class.getDeclaredClasses()) {
            shadows.add(new AbstractMap.SimpleImmutableEntry<>(shadow.getAnnotation(Implements.class).className(), shadow.getName()));
        }
        return shadows;
    }
}
