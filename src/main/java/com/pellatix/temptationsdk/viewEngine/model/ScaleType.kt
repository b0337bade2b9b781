/*
 * Names image scaling modes and maps each onto an ImageView.ScaleType: fill crops with
 * CENTER_CROP, while stretch distorts with FIT_XY.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.widget.ImageView

enum class ScaleType {
    center,
    fill,
    fit,
    stretch;

    fun toImageViewScaleType(): ImageView.ScaleType {
        return when (this) {
            center -> ImageView.ScaleType.CENTER
            fill -> ImageView.ScaleType.CENTER_CROP
            fit -> ImageView.ScaleType.FIT_CENTER
            stretch -> ImageView.ScaleType.FIT_XY
        }
    }
}
