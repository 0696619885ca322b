/*
 * An empty public class with no fields or methods.
 */
package com.ixvetix.djinni;

public class Unit {
}
