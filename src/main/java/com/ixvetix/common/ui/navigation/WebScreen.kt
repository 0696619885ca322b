/*
 * A FrameLayout stacks a full-size web view with a centred ProgressBar over it. A WebViewClient
 * set in init shows the bar when a page starts and hides it when the page finishes. loadUrl also
 * shows the bar itself before loading, so the spinner appears before the first callback arrives.
 */
package com.ixvetix.common.ui.navigation

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.view.WebViewLanguageCompat

/**
 * A screen that shows a web page, with a spinner while the page loads.
 */
open class WebScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val webView: WebViewLanguageCompat = WebViewLanguageCompat(context)
    private val progressBar = ProgressBar(context)

    init {
        // The web view is added first and the progress bar second, so the bar draws on top of the
        // page.
        addView(webView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(progressBar, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        webView.settings.javaScriptEnabled = true
        // webView is public, so a caller can set another client in place of this one; the spinner
        // then no longer follows page loads.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) = setProgressBarVisibility(true)
            override fun onPageFinished(view: WebView, url: String?) = setProgressBarVisibility(false)
        }
        // Starts hidden; only a page start or loadUrl shows it.
        setProgressBarVisibility(false)
    }

    /**
     * Loads the page; a null URL loads nothing.
     */
    open fun loadUrl(url: String?) {
        url ?: return
        setProgressBarVisibility(true)
        webView.loadUrl(url)
    }

    fun setProgressBarVisibility(visible: Boolean) = progressBar.visibleOrGone(visible)
}
