/*
 * Shows one product page driven by a scoped view model: the fragment fetches the model by scope,
 * asks it to load the product id from its arguments, and redraws whenever the model signals a
 * change. The inner callback reads the model's full current state and branches on its
 * configuration string. "Loading" shows a white overlay with a spinner. "Ready" fills the title,
 * prices, web-view description, promotions and photo slider. The alert configurations show a
 * dialog. A quantity stepper keeps itemCount between minItemCount and maxItemCount, where the
 * maximum is refreshed on every state change, and add-to-cart sends that count to the model. After
 * an add, a banner slides in, the device vibrates, the count resets, and the banner slides out
 * after a delay.
 */
package com.ixvetix.home.personalproductfeed

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextSwitcher

import androidx.core.widget.TextViewCompat

import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.extensions.getViewOrError
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.extensions.toCurrencyString
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.view.BannerView
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.WebViewLanguageCompat
import com.ixvetix.core.DynamicImageSizeConfiguration
import com.ixvetix.core.DynamicImageSizeScalingMode
import com.ixvetix.core.DynamicImageSizeUtils
import com.ixvetix.core.ProductDetailComponentData
import com.ixvetix.core.ProductDetailPageViewModel
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.locale.LocaleUtils
import com.ixvetix.home.R
import com.ixvetix.home.fragments.BaseToolbarFragment
import com.ixvetix.home.view.ImageButtonWithDisableClick
import com.ixvetix.home.view.ImageSliderView
import com.ixvetix.home.view.PromotionLabelView

class ProductDetailFragment : BaseToolbarFragment() {

    companion object {

        /**
         * Lowest stepper value and the starting count; resetItemCount returns the stepper to it.
         */
        private const val DEFAULT_MIN_ITEM_COUNT = 1

        /**
         * Length in milliseconds of the one-shot vibration played after a product is added.
         */
        private const val VIBRATE_TIME = 100L
        /**
         * Delay in milliseconds before the added-to-cart banner starts sliding out.
         */
        private const val TIME_ALERT_HIDES = 3000L

        private const val CART_LIMIT_ALERT_MESSAGE_KEY =
            "ppf_cart_limit_description_message"
        private const val CART_LIMIT_ALERT_ACTION_KEY = "ok"

        /**
         * MIME type passed to both web views; the encoding is also given separately as the next
         * argument of loadDataWithBaseURL.
         */
        private const val WEBVIEW_MIME_TYPE = "text/html; charset=utf-8"

        /**
         * Stores both values through FragmentArgumentDelegate rather than in constructor fields.
         * The scope selects the view model instance and filters callbacks, and the product id is
         * later handed to loadProduct.
         */
        @JvmStatic
        fun newInstance(viewModelScope: String, productItemId: String): ProductDetailFragment {
            return ProductDetailFragment().apply {
                this.viewModelScope = viewModelScope
                this.initialConfiguration = productItemId
            }
        }
    }

    /**
     * Used as the key for getViewModel and destroyViewModel, and compared against changeId.scopeId
     * to accept callbacks.
     */
    private var viewModelScope: String by FragmentArgumentDelegate()

    internal lateinit var productDetailPageViewModel: ProductDetailPageViewModel
    /**
     * Holds the product item id given to newInstance; onViewCreated passes it to loadProduct.
     */
    private var initialConfiguration: String by FragmentArgumentDelegate()
    /**
     * Kept as one instance so each registerObserver and unregisterObserver call refers to the same
     * object.
     */
    private val productDetailPageViewStateObserver = ProductDetailPageViewModelCallback()

    /**
     * Built in code in onCreateView, placed over rootContainer in initViews, and then shown or
     * hidden by the Loading and Ready states.
     */
    private lateinit var loadingOverlay: FrameLayout
    internal lateinit var parentLayout: FrameLayout
    private lateinit var productTitleTextView: CustomTextView
    private lateinit var tipLayout: LinearLayout
    private lateinit var tipTextView: CustomTextView
    private lateinit var tipIconImageView: ImageView
    private lateinit var priceTextView: CustomTextView
    private lateinit var oldPriceTextView: CustomTextView
    private lateinit var promotionLabelView: PromotionLabelView
    private lateinit var promotionWebView: WebViewLanguageCompat
    private lateinit var outOfStockTextView: CustomTextView
    private lateinit var descriptionTextWebView: WebViewLanguageCompat
    private lateinit var viewFullDetailsTextView: CustomTextView
    private lateinit var photoSliderView: ImageSliderView
    private lateinit var checkoutMinusButton: ImageButtonWithDisableClick
    private lateinit var checkoutPlusButton: ImageButtonWithDisableClick
    private lateinit var checkoutCountTextSwitcher: TextSwitcher
    private lateinit var addToCartButton: ButtonComponent
    private lateinit var cartBadgeCartView: BadgeCartView

    /**
     * Stays 0 until the first state callback sets it from maxItemsInCartLimitation. Because
     * updateItemCount clamps to the maximum after the minimum, a maximum below minItemCount wins:
     * with a minimum of 1 and a maximum of 0, a count of 2 becomes 0.
     */
    private var maxItemCount = 0
    private var minItemCount = DEFAULT_MIN_ITEM_COUNT
    private var itemCount = DEFAULT_MIN_ITEM_COUNT
    /**
     * Count before the last stepper press; updateItemCount compares it with itemCount so the
     * switcher animates only when the clamped value actually changed.
     */
    private var oldItemCount = DEFAULT_MIN_ITEM_COUNT
    /**
     * When true, updateAddButtons disables the minus button, the plus button and the add button
     * regardless of the count.
     */
    private var isOutOfStock = false

    /**
     * The overlay and the view model must exist before onViewCreated runs, because initViews adds
     * the overlay and onViewCreated calls loadProduct.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        loadingOverlay = FrameLayout(requireContext()).apply {
            background = ColorDrawable(Color.WHITE)
            layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(ProgressBar(requireContext()).apply {
                layoutParams =
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        gravity = Gravity.CENTER
                    }
                isIndeterminate = true
            })
        }

        // The `as` cast throws ClassCastException if the factory returns another type for this
        // scope.
        productDetailPageViewModel =
            viewModelFactory.getViewModel(ProductDetailPageViewModel.getTypeName(), viewModelScope) as ProductDetailPageViewModel
        productDetailPageViewModel.registerObserver(productDetailPageViewStateObserver)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Passing false for attachToRoot only inflates the layout and leaves attaching it to the
     * caller.
     */
    override fun generateMainView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_product_detail, container, false)
    }

    /**
     * Views must be bound before loadProduct, since a state callback writes to lateinit views and
     * would throw if they were still uninitialised.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initHeader()
        initViews()
        productDetailPageViewModel.loadProduct(initialConfiguration)
    }

    /**
     * Together with onStop, this limits callbacks to the started period, so view updates do not
     * arrive while the fragment is stopped.
     */
    override fun onStart() {
        super.onStart()
        productDetailPageViewModel.registerObserver(productDetailPageViewStateObserver)
    }

    override fun onStop() {
        productDetailPageViewModel.unregisterObserver(productDetailPageViewStateObserver)
        super.onStop()
    }

    /**
     * Releases the scoped view model whenever the view is torn down.
     */
    override fun onDestroyView() {
        viewModelFactory.destroyViewModel(ProductDetailPageViewModel.getTypeName(), viewModelScope)
        super.onDestroyView()
    }

    /**
     * Releases the scoped view model before the base class handles back navigation.
     */
    override fun onBackPressed(): Boolean {
        viewModelFactory.destroyViewModel(ProductDetailPageViewModel.getTypeName(), viewModelScope)
        return super.onBackPressed()
    }

    /**
     * The back arrow ends the current flow through the navigator; the safe call means nothing
     * happens when no navigator is found. The cart badge is pinned at the end of the header and
     * forwards clicks to onCartClicked.
     */
    private fun initHeader() {
        val backArrow = generateHeaderActionButton(R.drawable.ic_arrow_back)
        backArrow.setOnClickListener {
            requireActivity().getNavigator()?.finishCurrentFlow()
        }

        setController(backArrow, HeaderNavigationController.Position.PINNED_START)

        val cartLinearLayout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.HORIZONTAL
            cartBadgeCartView = BadgeCartView(context).apply {
                // The badge is given the xlarge_margin dimension both as its height and as its
                // start margin.
                val iconHeight = dimensionPixelSize(R.dimen.xlarge_margin)
                layoutParams =
                    ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, iconHeight)
                        .apply {
                            marginStart = dimensionPixelSize(R.dimen.xlarge_margin)
                        }
                setOnClickListener {
                    productDetailPageViewModel.onCartClicked()
                }
            }
            addView(cartBadgeCartView)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            background = null
        }

        setController(cartLinearLayout, HeaderNavigationController.Position.PINNED_END)
        setCollapsedTitleGravity(Gravity.CENTER_HORIZONTAL)
        setCollapsedTitleTextAppearance(R.style.TextStyle_Heading3)
    }

    /**
     * Binds every lateinit view with getViewOrError and wires the click handlers, so it must run
     * before any state callback touches those fields.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun initViews() {
        parentLayout = requireView().getViewOrError(R.id.parentLayout)
        productTitleTextView = requireView().getViewOrError(R.id.productTitleTextView)
        tipLayout = requireView().getViewOrError(R.id.tipLayout)
        tipTextView = requireView().getViewOrError(R.id.tipTextView)
        tipIconImageView = requireView().getViewOrError(R.id.tipIconImageView)
        priceTextView = requireView().getViewOrError(R.id.priceTextView)
        oldPriceTextView = requireView().getViewOrError(R.id.oldPriceTextView)
        // Assigning the flag here replaces all other paint flags; updateUI later ORs it back in so
        // that any existing flags are kept.
        oldPriceTextView.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        promotionLabelView = requireView().getViewOrError(R.id.promotionLabelView)
        promotionWebView = requireView().getViewOrError(R.id.promotionWebView)
        outOfStockTextView = requireView().getViewOrError(R.id.outOfStockTextView)
        descriptionTextWebView = requireView().getViewOrError(R.id.descriptionWebView)
        viewFullDetailsTextView = requireView().getViewOrError(R.id.viewFullDetailsTextView)
        viewFullDetailsTextView.setOnClickListener {
            productDetailPageViewModel.viewFullDetailsClicked()
        }
        photoSliderView = requireView().getViewOrError(R.id.photoSliderView)
        // Gives the stepper a rounded background with a coloured stroke, built in code instead of
        // coming from the layout.
        requireView().getViewOrError<LinearLayout>(R.id.checkoutStepperLayout).apply {
            background = GradientDrawable().apply {
                cornerRadius = dimensionPixelSize(R.dimen.xsmall_margin).toFloat()
                setColor(requireContext().getColor(R.color.background_primary))
                setStroke(
                    dimensionPixelSize(R.dimen.default_switch_stroke),
                    requireContext().getColor(R.color.accent_secondary)
                )
            }
        }
        checkoutMinusButton = requireView().getViewOrError(R.id.checkoutMinusButton)
        // Clamps through updateItemCount before telling the model, passing true for a minus press.
        // At a count of 1 with a minimum of 1, the decrement gives 0, which is clamped back to 1.
        // The switcher does not animate, but the model is still called with 1.
        checkoutMinusButton.setOnClickListener {
            oldItemCount = itemCount
            itemCount = oldItemCount.minus(1)
            updateItemCount()
            productDetailPageViewModel.stepperButtonClicked(true, itemCount)
        }
        checkoutPlusButton = requireView().getViewOrError(R.id.checkoutPlusButton)
        // Mirrors the minus handler and passes false to mark a plus press. With a maximum of 5 and
        // a count of 5, the increment gives 6, clamped back to 5.
        checkoutPlusButton.setOnClickListener {
            oldItemCount = itemCount
            itemCount = oldItemCount.plus(1)
            updateItemCount()
            productDetailPageViewModel.stepperButtonClicked(false, itemCount)
        }
        // This handler runs on clicks while the plus button is disabled. It shows the limit alert
        // only when the count sits at the maximum, not when the button is disabled for being out
        // of stock or by the model's flag.
        checkoutPlusButton.setOnDisableClickListener {
            if (itemCount == maxItemCount) {
                productDetailPageViewModel.buildMaxItemsExceededAlertDialog().also {
                    showAlertDialog(it)
                }
            }
        }
        checkoutCountTextSwitcher = requireView().getViewOrError(R.id.checkoutCountTextSwitcher)
        // The factory creates the text views that the switcher alternates between when setText
        // animates.
        checkoutCountTextSwitcher.setFactory {
            CustomTextView(requireContext()).apply {
                TextViewCompat.setTextAppearance(this, R.style.TextStyle_Body_Heavy)
            }
        }
        // Backticks are needed because in is a Kotlin keyword.
        val `in` = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_from_bottom)
        checkoutCountTextSwitcher.inAnimation = `in`
        val out = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_from_top)
        checkoutCountTextSwitcher.outAnimation = out
        // setCurrentText shows the value without running the in and out animations.
        checkoutCountTextSwitcher.setCurrentText(minItemCount.toString())
        addToCartButton = requireView().getViewOrError(R.id.addToCartButton)
        addToCartButton.setOnClickListener {
            productDetailPageViewModel.addProductToCartClicked(itemCount)
        }

        // Add loading overlay on top of everything else when page loads.
        rootContainer.addView(loadingOverlay)

        // Sets the starting state: in stock with a count of 1. Because maxItemCount is still 0 at
        // this point, the plus button starts enabled.
        setOutOfStock(false)
        updateAddButtons()
    }

    private fun generateHeaderActionButton(image: Int): ImageButton {
        return ImageButton(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            background = null
            setImageResource(image)
        }
    }

    /**
     * When the discounted price is non-null and non-zero, it becomes the main price and the
     * original price is shown struck through. For example, a discount of 19.99 on 24.99 shows both
     * prices, while a null or 0.0 discount shows only 24.99. Prices are formatted with the
     * product's currency code and the stored locale.
     */
    private fun updateUI(product: ProductDetailComponentData) {
        productTitleTextView.text = product.productName
        val localeFromStoredLanguageTag = LocaleUtils.getLocaleFromStoredLanguageTag(context)

        if (product.discountedPrice != null &&
            product.discountedPrice != 0.0
        ) {
            priceTextView.text = product.discountedPrice?.toCurrencyString(product.currencyCode, localeFromStoredLanguageTag)
            visibleOrGone(oldPriceTextView, true)

            oldPriceTextView.text = product.originalPrice.toCurrencyString(product.currencyCode, localeFromStoredLanguageTag)
            oldPriceTextView.paintFlags =
                oldPriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            priceTextView.text = product.originalPrice.toCurrencyString(product.currencyCode, localeFromStoredLanguageTag)
            visibleOrGone(oldPriceTextView, false)
        }
        // The HTML is loaded under a fixed base URL with an empty history URL; scrollbars and the
        // background are turned off so the content blends into the page.
        descriptionTextWebView.loadDataWithBaseURL("irobot://home/", product.productLongDescription, WEBVIEW_MIME_TYPE, "utf-8", "")
        descriptionTextWebView.let {
            it.isVerticalScrollBarEnabled = false
            it.isHorizontalScrollBarEnabled = false
            it.setBackgroundColor(Color.TRANSPARENT)
        }

        // The full-details link appears only when the product has a non-blank URL.
        visibleOrGone(viewFullDetailsTextView, !product.productUrlWithUTM.isNullOrBlank())
        setTip(product.productDescription)

        // The promotion label and the promotion web view are each hidden on null or blank text, so
        // either one can appear without the other.
        val promoLabel = product.promotionLabelText
        if (promoLabel.isNullOrBlank()) {
            visibleOrGone(promotionLabelView, false)
        } else {
            visibleOrGone(promotionLabelView, true)
            promotionLabelView.setLabelText(promoLabel)
        }

        val promoText = product.promotionText
        if (promoText.isNullOrBlank()) {
            visibleOrGone(promotionWebView, false)
        } else {
            visibleOrGone(promotionWebView, true)
            promotionWebView.loadDataWithBaseURL("irobot://home/", promoText, WEBVIEW_MIME_TYPE, "utf-8", "")
            promotionWebView.let {
                it.isVerticalScrollBarEnabled = false
                it.isHorizontalScrollBarEnabled = false
                it.setBackgroundColor(Color.TRANSPARENT)
            }
        }

        // When base image URLs are present, each is turned into a link sized to the slider's
        // square pixel size with Fit scaling. Otherwise the plain productImages list is used.
        val listOfLinks = product.productImages
        product.disBaseImageUrls?.also { disBaseImageUrls ->
            val targetSize = photoSliderView.getSliderImageSizePixels()
            disBaseImageUrls.map {
                DynamicImageSizeUtils.generateImageLink(
                    it,
                    DynamicImageSizeConfiguration(
                        targetSize,
                        targetSize,
                        DynamicImageSizeScalingMode.Fit
                    )
                )
            }.also { dynamicImageSizeLinksList ->
                photoSliderView.setSlides(dynamicImageSizeLinksList)
            }
        } ?: run { photoSliderView.setSlides(listOfLinks) }
    }

    /**
     * Only stores the flag and toggles the label; the callback calls updateAddButtons afterwards
     * so that the buttons reflect the change.
     */
    private fun setOutOfStock(isOutOfStock: Boolean) {
        this.isOutOfStock = isOutOfStock
        visibleOrGone(outOfStockTextView, isOutOfStock)
    }

    /**
     * Only an empty string hides the tip; blank text such as spaces is still shown.
     */
    private fun setTip(text: String) {
        if (text.isEmpty()) {
            visibleOrGone(tipLayout, false)
            return
        }
        visibleOrGone(tipLayout, true)
        tipTextView.text = text
    }

    /**
     * Clamps the count into range, refreshes the buttons, and animates the new number only if it
     * changed. With a range of 1 to 5, a count of 6 becomes 5, and the plus button is then
     * disabled because the count equals the maximum.
     */
    private fun updateItemCount() {
        if (itemCount <= minItemCount) {
            itemCount = minItemCount
        }
        if (itemCount >= maxItemCount) {
            itemCount = maxItemCount
        }
        updateAddButtons()
        if (oldItemCount != itemCount) {
            checkoutCountTextSwitcher.setText(itemCount.toString())
        }
    }

    /**
     * The default of true is used by local calls; the state callback passes the model's
     * isAddToCartButtonEnabled to disable all three controls.
     */
    private fun updateAddButtons(isEnabled: Boolean = true) {
        setState(checkoutMinusButton, !isOutOfStock && itemCount != minItemCount && isEnabled)
        setState(checkoutPlusButton, !isOutOfStock && itemCount != maxItemCount && isEnabled)
        addToCartButton.isEnabled = !isOutOfStock && isEnabled
    }

    /**
     * Sets oldItemCount equal to the count so the next press compares from the minimum, and sets
     * the text without animation.
     */
    private fun resetItemCount() {
        itemCount = minItemCount
        oldItemCount = itemCount
        updateAddButtons()
        checkoutCountTextSwitcher.setCurrentText(itemCount.toString())
    }

    /**
     * Dims disabled buttons to 30 percent opacity in addition to disabling them.
     */
    private fun setState(button: ImageButton, isEnabled: Boolean) {
        button.isEnabled = isEnabled
        button.alpha = if (isEnabled) 1f else 0.30f
    }

    /**
     * Shows a banner at the top of the parent layout, vibrates, schedules the banner's removal,
     * and resets the stepper to the minimum.
     */
    private fun onProductAddedToCart(bannerText: String) {
        // Set UI elements
        val banner = BannerView(context).apply {
            setBackgroundColor(requireContext().getColor(R.color.brand_primary))
            setBodyStyle(R.style.TextStyle_Compact_Heavy_White)
            setTitle(bannerText)
            setPadding(
                dimensionPixelSize(R.dimen.xnormal_margin),
                dimensionPixelSize(R.dimen.small_margin),
                dimensionPixelSize(R.dimen.xnormal_margin),
                dimensionPixelSize(R.dimen.small_margin)
            )
        }

        // Display banner UI and start animation
        parentLayout.addView(banner)
        // The banner is added before the slide-in starts so that it animates from its final
        // position.
        val slideInAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_from_top)
        banner.startAnimation(slideInAnimation)

        // Vibrate the user's device
        // Get instance of Vibrator.
        val myVibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

        // Check that vibrator is supported.
        if (myVibrator?.hasVibrator() == true) {
            myVibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_TIME, VibrationEffect.DEFAULT_AMPLITUDE))
        }

        // Animate removing
        parentLayout.postDelayed(
            {
                // This check runs after the delay because requireContext would throw if the
                // fragment had been detached in the meantime.
                if (this.isFullyAddedToActivity) {
                    // Animate out
                    val slideOutAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_from_top)

                    slideOutAnimation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(anim: Animation) {}
                        override fun onAnimationRepeat(anim: Animation) {}
                        override fun onAnimationEnd(anim: Animation) {
                            // Removal is posted so it runs on a later turn of the message loop,
                            // after the animation end callback has returned.
                            parentLayout.post {
                                // Finally, remove the View from the layout
                                parentLayout.removeView(banner)
                            }
                        }
                    })
                    // Start the animation on the banner
                    banner.startAnimation(slideOutAnimation)
                }
            },
            TIME_ALERT_HIDES
        )
        // reset count value
        resetItemCount()
    }

    /**
     * Receives change notifications from the model and re-renders from the model's full current
     * state rather than from a change payload.
     */
    internal inner class ProductDetailPageViewModelCallback : CoreViewModelCallback() {
        // Log tag, trimmed to 23 characters.
        private val TAG = ProductDetailPageViewModelCallback::class.java.simpleName.take(23)

        /**
         * Null ids are ignored, as are ids from another scope and calls arriving while the
         * fragment is not fully added.
         */
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            if (changeId == null) {
                mLog.e(TAG, "[onViewStateChanged]: Not expecting changeId to be null. Ignoring!")
                return
            }
            if (!(viewModelScope == changeId.scopeId && this@ProductDetailFragment.isFullyAddedToActivity)) {
                mLog.w(TAG, "[onViewStateChanged] Invalid scope: ${changeId.scopeId}")
                return
            }

            val productDetailPageViewState = productDetailPageViewModel.currentState()

            // Branches on the configuration string; unknown values are only logged, but the shared
            // updates after the branch still run.
            when (productDetailPageViewState.configuration) {
                "Loading" -> {
                    // Loading fills the static texts from the state, resets the stepper to the
                    // minimum and covers the page with the overlay.
                    outOfStockTextView.text = productDetailPageViewState.outOfStockText
                    viewFullDetailsTextView.text = productDetailPageViewState.viewFullDetailsText
                    addToCartButton.text = productDetailPageViewState.addToCartButtonText
                    resetItemCount()
                    visibleOrGone(loadingOverlay, true)
                }
                "Ready" -> {
                    // Ready hides the overlay and renders the product, and it shows the banner
                    // only when itemAddedBannerText is non-null.
                    visibleOrGone(loadingOverlay, false)

                    val productModel = productDetailPageViewState.productComponent
                    updateUI(productModel)
                    setOutOfStock(productDetailPageViewState.isOutOfStock)

                    // If itemAddedBannerText != null, add to cart banner will be shown.
                    // Otherwise will not be shown.
                    productDetailPageViewState.itemAddedBannerText?.also {
                        onProductAddedToCart(it)
                    }
                }
                "MaxItemsExceeded", "Error", "UpdateCartFailed" -> {
                    // The dialog is shown only when the state carries one, and accepting it
                    // notifies the model.
                    productDetailPageViewState.alertDialog?.also { originAlertDialog ->
                        showAlertDialog(originAlertDialog, {
                            productDetailPageViewModel.alertDialogAcceptClicked()
                        })
                    }
                }
                else -> {
                    mLog.w(TAG, "[onViewStateChanged] Unhandled configuration: ${productDetailPageViewState.configuration}")
                }
            }

            // Runs after every branch. The maximum is refreshed, but itemCount is not re-clamped,
            // so a lower new limit takes effect on the next stepper press. The buttons and the
            // cart badge are then refreshed.
            maxItemCount = productDetailPageViewState.maxItemsInCartLimitation
            updateAddButtons(productDetailPageViewState.isAddToCartButtonEnabled)
            cartBadgeCartView.updateBadge(
                productDetailPageViewState.productCartItemsCount,
                productDetailPageViewState.productCartLoading
            )
        }
    }
}
