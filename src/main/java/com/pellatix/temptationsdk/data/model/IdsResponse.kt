/*
 * Holds an array of string ids, read by Moshi from JSON.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class IdsResponse(val ids: Array<String>)
