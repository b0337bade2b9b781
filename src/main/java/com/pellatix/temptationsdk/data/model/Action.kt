package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonClass

/**
 * Holds the Action object for an Event
 *
 * @property type The type of the Action
 * @property url Optional url
 * @property event An immutable Map holding data from the template
 * @property info A mutable Map holding data from the template, this data can be altered
 */
@JsonClass(generateAdapter = true)
data class Action(
    var type: ActionType,
    var url: String?,
    val event: Map<String, Any>?,
    var info: MutableMap<String, Any>?
)
