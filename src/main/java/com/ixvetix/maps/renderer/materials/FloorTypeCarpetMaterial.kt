/*
 * Provides the carpet floor material, whose texture is filled in after construction by a coroutine
 * on the main scope. A vector drawable is drawn into a bitmap at its intrinsic size. It is then
 * built into a texture with REPEAT wrapping and attached along with the initial texture ratio.
 * Until that coroutine completes, the material has neither parameter.
 */
package com.ixvetix.maps.renderer.materials

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.Texture
import com.ixvetix.maps.ui.R
import com.ixvetix.maps.util.buildAsync
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class FloorTypeCarpetMaterial(context: Context) : WrappedMaterial() {

  override val material: Material = MaterialFactory.materialFor(MaterialFactory.MaterialType.FLOOR_TYPE_CARPET)

  init {
    MainScope().launch {
      // REPEAT makes UVs outside 0..1 tile the carpet pattern rather than stretch its edge pixels.
      val sampler = Texture.Sampler.builder()
          .setWrapMode(Texture.Sampler.WrapMode.REPEAT)
          .build()
      val builder = Texture.builder()
          .setSource(buildCarpetVectorBitmap(context))
          .setSampler(sampler)

      val texture = buildAsync(builder)

      // Runs only after the texture is built, so both parameters arrive together.
      material.setTexture("texture", texture)
      material.setFloat("initialTextureRatio", INITIAL_TEXTURE_RATIO)
    }
  }

  private fun buildCarpetVectorBitmap(context: Context): Bitmap {
    val drawable = ContextCompat.getDrawable(context, R.drawable.pmap_floor_type_carpet)
    val bitmap = Bitmap.createBitmap(
        drawable?.intrinsicWidth ?: 0,
        drawable?.intrinsicHeight ?: 0,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas()
    canvas.setBitmap(bitmap)
    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    drawable?.draw(canvas)

    return bitmap
  }

  companion object {
    private const val INITIAL_TEXTURE_RATIO = 6F
  }
}
