package com.pellatix.temptationsdk.data.api

import android.os.Parcelable

import com.pellatix.temptationsdk.data.model.Position
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * Internal TemplateApiResponse, holds an optional HTML and an optional JSON variant of a template
 *
 * @property id the identifier of the template
 * @property position the position of the template
 * @property html the optional HTML variant
 * @property json the optional JSON variant
 * @property scrollable true if the template is scrollable
 */
@JsonClass(generateAdapter = true)
@Parcelize
internal data class TemplateApiResponse(
    val id: String,
    val position: Position,
    val html: String?,
    val json: String?,
    val scrollable: Boolean,
) : Parcelable
