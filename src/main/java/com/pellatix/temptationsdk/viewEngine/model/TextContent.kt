/*
 * Content holding one required string, read and written by TextContentJsonAdapter.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class TextContent(val text: String) : Content
