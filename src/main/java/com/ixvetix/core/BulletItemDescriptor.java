package com.ixvetix.core;

public final class BulletItemDescriptor {
    public BulletItemDescriptor() {
    }

    @Override
    public String toString() {
        return "BulletItemDescriptor{"
                + "}";
    }
}
