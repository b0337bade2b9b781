/*
 * Carries an error reply's status code and message, both required when parsed.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class ResolveResponseError(
    val statusCode: Int,
    val message: String,
)
