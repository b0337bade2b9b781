/*
 * Links a keyed bounds rectangle to a RemoteImage and a StringFormats value.
 */
package app.image

import androidx.compose.ui.geometry.Rect

import app.util3.StringFormats

data class ZoomablePoint(
    val key: String,
    val bounds: Rect,
    val theme: RemoteImage,
    val animation: StringFormats,
)
