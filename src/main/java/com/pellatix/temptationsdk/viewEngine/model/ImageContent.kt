/*
 * Image element data: a required url and scaleType, with an optional density.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class ImageContent(val url: String, val density: String?, val scaleType: ScaleType): Content
