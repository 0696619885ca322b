/*
 * Holds one row of the modal menu, with its title, accessibility text, selected state, an optional
 * start accessory and a radio-type flag. It is Parcelable, but the parcel carries only the title,
 * the accessibility text and the selected state, so a restored item gets the default accessory and
 * radio flag.
 */
package com.ixvetix.common.ui.modal.menu.component

import android.os.Parcel
import android.os.Parcelable

data class ModalMenuItem(
    val title: String,
    val accessibilityText: String,
    var selected: Boolean = false,
    var startAccessory: Int? = null,
    var isRadioType: Boolean = false
) : Parcelable {

    /**
     * This constructor stores caption as accessibilityText.
     */
    constructor(title: String, caption: String, isSelected: Boolean) :
        this(title = title, accessibilityText = caption, selected = isSelected)

    /**
     * Fields are read in the order writeToParcel writes them, and a null string makes the !!
     * throw.
     */
    constructor(parcel: Parcel) :
        this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readByte() != 0.toByte()
        )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            parcel.writeString(title)
            parcel.writeString(accessibilityText)
            // Selected is written as 1 or 0, and any non-zero byte is read back as true.
            parcel.writeByte(if (selected) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ModalMenuItem> {
        override fun createFromParcel(parcel: Parcel): ModalMenuItem {
            return ModalMenuItem(parcel)
        }

        override fun newArray(size: Int): Array<ModalMenuItem?> {
            return arrayOfNulls(size)
        }
    }
}
