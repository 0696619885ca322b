/*
 * A horizontal image carousel: a ViewPager2 fed by an inner adapter of image URLs, with a
 * TabLayout showing one dot per page. setSlides hands the URL list to the adapter and sets what is
 * visible. Each view holder downloads its bitmap through ImageLoader in a coroutine on the view's
 * main-thread scope and scales it to a square of imageSize pixels. The scope is cancelled on
 * detach, which stops loads in flight, and rebuilt on reattach, where a full rebind starts them
 * again.
 */
package com.ixvetix.home.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.home.R
import com.ixvetix.home.util.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ImageSliderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val DEFAULT_IMAGE_SIZE = 200 // default size
    }

    private val imageSliderAdapter = ImageSliderAdapter(listOf())

    /**
     * A var so a fresh scope can replace a cancelled one on reattach; SupervisorJob keeps one
     * failed image load from cancelling the others.
     */
    private var sliderScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var imageSize = DEFAULT_IMAGE_SIZE
    private lateinit var viewPager2: ViewPager2
    private lateinit var tabLayout: TabLayout

    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_image_slider, this)
        attrs?.let { attrs ->
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.ImageSliderView)

            // index 0: slider image size attribute
            if (attributes.hasValue(0)) {
                // getDimension returns the attribute in pixels, truncated to Int, so 150.7px
                // becomes 150.
                imageSize = attributes.getDimension(
                    0,
                    DEFAULT_IMAGE_SIZE.toFloat()
                ).toInt()
            }
            attributes.recycle()
        }

        viewPager2 = findViewById<ViewPager2>(R.id.viewPager2).apply {
            clipToPadding = false
            clipChildren = false
            // Keeps up to three pages bound on each side, so their images start loading before the
            // user swipes to them.
            offscreenPageLimit = 3
            // Child 0 is ViewPager2's internal RecyclerView; turning off its overscroll removes
            // the edge glow at the first and last pages.
            getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER

        }

        val compositePageTransformer = CompositePageTransformer()
        compositePageTransformer.addTransformer(MarginPageTransformer(0))

        viewPager2.setPageTransformer(compositePageTransformer)
        viewPager2.adapter = imageSliderAdapter

        tabLayout = findViewById(R.id.dotsLayout)
        // The empty configure lambda leaves the tabs unlabelled; the mediator only keeps one tab
        // per page in step with the pager.
        TabLayoutMediator(tabLayout, viewPager2) { _, _ -> }.attach() // tabLayout dots
    }

    fun setSlides(items: List<String>) {
        imageSliderAdapter.setItems(items)
        // An empty list hides the pager entirely, and the dots show only with two or more slides.
        viewPager2.visibleOrGone(items.isNotEmpty())
        tabLayout.visibleOrGone(items.size > 1)
    }

    fun getSliderImageSizePixels() = imageSize

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A detach cancels the scope, so a new one is made here and every item is rebound to
        // reload images whose loads were cut off.
        if (!sliderScope.isActive) {
            sliderScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
            imageSliderAdapter.notifyDataSetChanged()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        sliderScope.cancel()
    }


    inner class ImageSliderAdapter(private var sliderItems: List<String>) :
        RecyclerView.Adapter<ImageSliderAdapter.ImageSliderViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): ImageSliderViewHolder {
            return ImageSliderViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.view_image_slider_item,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: ImageSliderViewHolder, position: Int) {
            holder.setImage(sliderItems[position])
        }

        override fun getItemCount(): Int = sliderItems.size

        fun setItems(items: List<String>) {
            sliderItems = items
            notifyDataSetChanged()
        }

        inner class ImageSliderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val imageView: ImageView = itemView.findViewById(R.id.imageView)
            private val loadingProgressBar: ProgressBar =
                itemView.findViewById(R.id.loadingProgressBar)
            private var loadJob: Job? = null

            fun setImage(imageURL: String) {
                // Recycled holders may still be loading an earlier URL; cancelling that job keeps
                // its older result off this reused view.
                loadJob?.cancel()
                imageView.setImageDrawable(null)
                loadJob = sliderScope.launch {
                    loadingProgressBar.visibleOrGone(true)
                    val bitmap = ImageLoader.tryBitmapFromURL(imageURL)
                    // Returns without touching the views when the job was cancelled during the
                    // load.
                    if (!isActive) return@launch

                    // A null bitmap leaves the image view empty, but the spinner is still
                    // hidden.
                    bitmap?.let {

                        // Scaling ignores aspect ratio: a 400x300 bitmap with imageSize 200
                        // becomes 200x200, and filter=false skips smoothing.
                        imageView.setImageBitmap(
                            Bitmap.createScaledBitmap(bitmap, imageSize, imageSize, false)


                        )
                    }
                    loadingProgressBar.visibleOrGone(false)
                }
            }
        }
    }
}
