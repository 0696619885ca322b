// Stand-in for the Jackson TypeReference that the Pushy SDK (not served) ships under its own
// package: a subclass captures its type argument, which getType() hands back.
package me.pushy.sdk.lib.jackson.core.type;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeReference<T> {
    private final Type type;

    protected TypeReference() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
