/*
 * Defines shared text styles, each a Compose TextStyle with a fixed sp size and weight resolved
 * against RobotoFontFamily, so the weight picks which Roboto font file draws the text.
 */
package com.ixvetix.common.ui.v2.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object IRobotType {
    val heading2 = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = RobotoFontFamily,
    )
    val heading3 = TextStyle(
        fontSize = 19.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = RobotoFontFamily,
    )
    val compact = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = RobotoFontFamily,
    )
    /**
     * Differs from compact only in weight, so it renders with the medium Roboto file.
     */
    val compactHeavy = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = RobotoFontFamily,
    )
    val metaHeavy = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = RobotoFontFamily,
    )
}
