package com.ixvetix.common.ui.view.template

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

/**
 * The content of one info screen: a header and a body, and an image or a video above them.
 */
class InfoViewContent(
    @DrawableRes val imageId: Int?,
    val videoUri: Uri?,
    val header: String?,
    val body: CharSequence?,
    val loop: Boolean = false
) : Parcelable {

    enum class ResourceType { Image, Video, Animation }

    /**
     * Text of the hyperlink under the body; the link shows only when this is set.
     */
    var hyperLinkText: String? = null

    /**
     * The name of an image of the app's resources, shown when there is no image id.
     */
    var imageName: String? = null

    constructor(@DrawableRes imageId: Int, header: String?, body: CharSequence?) : this(imageId, null, header, body)

    constructor(videoUri: Uri, header: String?, body: CharSequence?, loop: Boolean) : this(null, videoUri, header, body, loop)

    constructor(header: String?, body: CharSequence?) : this(null, null, header, body)

    constructor(imageName: String, header: String?, body: CharSequence?) : this(null, null, header, body) {
        this.imageName = imageName
    }

    val resourceType: ResourceType?
        get() = when {
            videoUri != null -> ResourceType.Video
            imageId != null || imageName != null -> ResourceType.Image
            else -> null
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(imageId)
        parcel.writeParcelable(videoUri, flags)
        parcel.writeString(header)
        TextUtils.writeToParcel(body, parcel, flags)
        parcel.writeByte(if (loop) 1 else 0)
        parcel.writeString(hyperLinkText)
        parcel.writeString(imageName)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<InfoViewContent> {
        override fun createFromParcel(parcel: Parcel): InfoViewContent {
            val loader = InfoViewContent::class.java.classLoader
            return InfoViewContent(
                parcel.readValue(loader) as Int?,
                parcel.readParcelable(loader),
                parcel.readString(),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                parcel.readByte() != 0.toByte()
            ).apply {
                hyperLinkText = parcel.readString()
                imageName = parcel.readString()
            }
        }

        override fun newArray(size: Int): Array<InfoViewContent?> = arrayOfNulls(size)

        /**
         * @return the android.resource URI of a raw video resource
         */
        @JvmStatic
        fun convertVideoResIdToUri(context: Context, @RawRes resId: Int): Uri =
            Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$resId")
    }
}
