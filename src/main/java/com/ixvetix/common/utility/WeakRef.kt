/*
 * A property delegate that holds its value through a WeakReference, so a read returns null once
 * the object is collected; assigning with a null owner clears it instead of storing the new value.
 */
package com.ixvetix.common.utility

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class WeakRef<T>(obj : T? = null) : ReadWriteProperty<Any?, T?> {

    private var weakObj = WeakReference(obj)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return weakObj.get()
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        if (thisRef == null) {
            weakObj.clear()
        } else {
            weakObj = WeakReference(value)
        }
    }

}
