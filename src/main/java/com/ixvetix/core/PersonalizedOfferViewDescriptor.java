package com.ixvetix.core;

public final class PersonalizedOfferViewDescriptor {
    public PersonalizedOfferViewDescriptor() {
    }

    @Override
    public String toString() {
        return "PersonalizedOfferViewDescriptor{"
                + "}";
    }
}
