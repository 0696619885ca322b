package com.ixvetix.common.ui

import android.os.Binder
import android.os.Bundle
import android.os.Parcelable
import androidx.core.app.BundleCompat
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Frameworkless implementation of a property delegate to [Fragment] arguments.
 *
 * @param T Type of the value
 */
@Suppress("UNCHECKED_CAST")
class FragmentArgumentDelegate<T> : ReadWriteProperty<Fragment, T> {

    /**
     * Caches the value last read from or assigned to arguments. Later reads return this cache and
     * do not look at the bundle again.
     */
    var value: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        if (value == null) {
            val args = thisRef.arguments
                ?: throw IllegalStateException("Cannot read property ${property.name} if no arguments have been set")
            // A missing key is reported; a key set to null reads as null. The cast is unchecked, so
            // a wrong stored type only fails where the caller uses the value.
            if (!args.containsKey(property.name)) throw IllegalStateException("Property ${property.name} could not be read")
            value = args.get(property.name) as T
        }

        return value as T
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        // The bundle is created on first assignment, so a property can be set before any arguments
        // exist.
        if (thisRef.arguments == null) {
            thisRef.arguments = Bundle()
        }

        // Attach this value to arguments
        thisRef.arguments!!.apply {
            val key = property.name

            // Order matters. String must precede CharSequence, Bundle must precede Parcelable, and
            // Serializable comes last because boxed primitives and String also match it.
            when (value) {
                null -> putString(key, null)
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Short -> putShort(key, value)
                is Long -> putLong(key, value)
                is Byte -> putByte(key, value)
                is ByteArray -> putByteArray(key, value)
                is Char -> putChar(key, value)
                is CharArray -> putCharArray(key, value)
                is CharSequence -> putCharSequence(key, value)
                is Float -> putFloat(key, value)
                is Bundle -> putBundle(key, value)
                is Binder -> BundleCompat.putBinder(this, key, value)
                is Parcelable -> putParcelable(key, value)
                is Serializable -> putSerializable(key, value)
                else -> throw IllegalStateException("Type ${value!!::class.java.canonicalName} of property ${property.name} is not supported")
            }
        }

        this.value = value
    }

}
