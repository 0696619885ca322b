/*
 * Declares one font family mapping three weights to bundled font resources, and JvmName fixes the
 * Java-facing class name.
 */
@file:JvmName("TypeKt")

package com.ixvetix.common.ui.v2.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.ixvetix.common.ui.R

val RobotoFontFamily = FontFamily(
    Font(R.font.roboto_regular, FontWeight.Normal),
    Font(R.font.roboto_medium, FontWeight.Medium),
    Font(R.font.roboto_heavy, FontWeight.Bold),
)
