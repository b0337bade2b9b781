/*
 * Holds one parsed resolve reply, whose five non-null fields Moshi fills through a generated
 * adapter.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResolveResponse(
    val reducedContent: Boolean,
    val tracking: Tracking,
    val payWalls: List<PayWall>,
    val rawResponse: TemplatesResponseRaw,
    val auth: String,
)
