/*
 * Holds a parsed templates reply; its generated Moshi adapter requires all four fields.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class TemplatesResponse(
    val reduced: Boolean,
    val tracking: Tracking,
    val templates: Array<Template>,
    val auth: String,
)
