package com.ixvetix.common.ui.v2.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Every style uses RobotoFontFamily; Normal and Medium resolve to its regular and medium font
 * files.
 */
object IRobotType {
    val Heading2 = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = RobotoFontFamily,
    )
    val Heading3 = TextStyle(
        fontSize = 19.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = RobotoFontFamily,
    )
    val Compact = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = RobotoFontFamily,
    )
    /**
     * Differs from Compact only in weight.
     */
    val CompactHeavy = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = RobotoFontFamily,
    )
    val MetaHeavy = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = RobotoFontFamily,
    )
}
