/*
 * Names signature algorithms; RS256 is the only constant defined.
 */
package com.ixvetix.core;

public enum SignatureAlgorithm {
    RS256;
}
