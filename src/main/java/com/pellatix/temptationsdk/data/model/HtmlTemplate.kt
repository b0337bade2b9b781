package com.pellatix.temptationsdk.data.model

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * Holds a HTML [Template]
 *
 * @property id an identifier for the HTML template
 * @property position the position the template should be shown in
 * @property scrollable true if the template should be scrollable
 * @property html the HTML string of the template
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class HtmlTemplate(
    override val id: String,
    override val position: Position,
    override val scrollable: Boolean,
    val html: String
) : Template(), Parcelable
