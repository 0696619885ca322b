/*
 * Names a video for the info template and whether it loops; looping defaults to off.
 */
package com.ixvetix.common.ui.view.template

data class InfoViewVideo(val name: String, val loop: Boolean = false)
