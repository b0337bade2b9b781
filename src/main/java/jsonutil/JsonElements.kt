package jsonutil

import kotlinx.serialization.json.JsonElement
import tracking4.JsonConverter

/** This value as a JSON element: maps become objects, lists and arrays become arrays. */
fun Any?.toJsonElement(): JsonElement = JsonConverter.toJsonElement(this)
