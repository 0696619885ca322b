package com.ixvetix.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvetix.common.ui.bridge.CommonViewConfigurations;
import com.ixvetix.common.ui.bridge.LocaleRestorationDelegate;

/**
 * A web view that keeps the app's language: creating a WebView resets the process locale to the
 * system's, so the app locale is restored through the locale delegate right after.
 */
public class WebViewLanguageCompat extends WebView {

    public WebViewLanguageCompat(@NonNull Context context) {
        this(context, null);
    }

    public WebViewLanguageCompat(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public WebViewLanguageCompat(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LocaleRestorationDelegate delegate = CommonViewConfigurations.INSTANCE.getLocaleDelegate();
        if (delegate != null) {
            delegate.restoreAppLocale();
        }
    }
}
