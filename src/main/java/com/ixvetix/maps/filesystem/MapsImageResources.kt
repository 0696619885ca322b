package com.ixvetix.maps.filesystem

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.ixvetix.core.ImageId
import com.ixvetix.maps.ui.R
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Loads PNG image data for Core image IDs, either from drawable resources or from the assets folder.
 */
internal object MapsImageResources {

    private const val PMAPS_ICON_PATH: String = "pmaps.icons/"
    private const val PNG_EXTENSION: String = ".png"

    /**
     * Image-to-Resource map for the built-in images.
     * Images not listed here are loaded from the assets folder.
     */
    val IMAGE_TO_RESOURCE_MAP: Map<ImageId, Int> =
        mapOf(
            Pair(ImageId.PmapIconBackground, R.drawable.pmap_icon_background),
            Pair(ImageId.PmapIconBath, R.drawable.pmap_icon_bath),
            Pair(ImageId.PmapIconBed, R.drawable.pmap_icon_bed),
            Pair(ImageId.PmapIconCustom, R.drawable.pmap_icon_custom),
            Pair(ImageId.PmapIconDining, R.drawable.pmap_icon_dining),
            Pair(ImageId.PmapIconEntry, R.drawable.pmap_icon_entry),
            Pair(ImageId.PmapIconHall, R.drawable.pmap_icon_hall),
            Pair(ImageId.PmapIconKids, R.drawable.pmap_icon_kids),
            Pair(ImageId.PmapIconKitchen, R.drawable.pmap_icon_kitchen),
            Pair(ImageId.PmapIconLaundry, R.drawable.pmap_icon_laundry),
            Pair(ImageId.PmapIconLiving, R.drawable.pmap_icon_living),
            Pair(ImageId.PmapIconOffice, R.drawable.pmap_icon_office),
            Pair(ImageId.PmapIconStorage, R.drawable.pmap_icon_storage)
        )

    fun loadImageResource(context: Context, imageId: ImageId): ByteArray {

        // Try to fetch a resource ID from our static map for built-in images.
        val resourceId: Int? = IMAGE_TO_RESOURCE_MAP[imageId]

        // Any ImageId not in the map is read from the assets folder. No resource lookup is tried
        // for it.
        if (resourceId == null) // For loading assets
        {
            val assets: AssetManager = context.assets

            // The asset file name is the enum name lower-cased, e.g. an id named FooIcon maps to
            // "pmaps.icons/fooicon.png".
            val value = imageId.name.lowercase()

            // Figure out what the path of our file is going to be.
            val filePath = PMAPS_ICON_PATH + value + PNG_EXTENSION

            // Stays empty if the asset cannot be opened.
            var sceneData = ByteArray(0)

            // An IOException is printed and swallowed, so callers get a zero-length array rather
            // than an exception for a missing asset.
            try {
                val imgFileData = assets.open(filePath)
                sceneData = ByteArray(imgFileData.available())
                imgFileData.read(sceneData)
                imgFileData.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return sceneData
        }
        else {
            // Get a reference to our bitmap image as a BitmapDrawable so we can get the image data.
            val drawable = context.resources.getDrawable(resourceId) as BitmapDrawable
            val bitmap = drawable.bitmap

            // Encode the bitmap as PNG bytes.
            val outStream = ByteArrayOutputStream()
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream)

            return outStream.toByteArray()
        }
    }
}
