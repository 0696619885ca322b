/*
 * Pairs a light and a dark colour and picks one by interface style. The single-colour constructors
 * use the same colour for both styles.
 */
package com.ixvetix.maprenderkit.styling

data class ColorSet(
    val lightColor: Color,
    val darkColor: Color
) {
    constructor(color: Color) : this(color, color)
    constructor(hexString: String) : this(Color(hexString))
    constructor(lightHexString: String, darkHexString: String) : this(Color(lightHexString), Color(darkHexString))

    /**
     * The when covers both enum values, so every style resolves to a colour.
     */
    fun colorFor(interfaceStyle: InterfaceStyle) =
        when (interfaceStyle) {
            InterfaceStyle.LIGHT -> lightColor
            InterfaceStyle.DARK -> darkColor
        }
}
