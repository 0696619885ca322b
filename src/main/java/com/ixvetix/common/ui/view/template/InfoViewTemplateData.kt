package com.ixvetix.common.ui.view.template

import android.annotation.SuppressLint

// Ignoring "data class" warnings for equals and hashCode.
@SuppressLint("BadDataClass")
data class InfoViewTemplateData(
    val header: String? = null,
    val body: String? = null,
    val image: InfoViewImage? = null,
    val video: InfoViewVideo? = null,
    val hyperlink: InfoViewAction? = null,
    val bulletPointsList: List<String>? = null,
    val animation: InfoViewAnimation? = null,
    val heroheader: String? = null,
    val headline: String? = null,
    val layouttype: String? = null,
)
