/*
 * Holds a required version string and appearance for Moshi's generated adapter, and prints both in
 * toString.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetaData(
    var version: String,
    var appearance: Appearance
) {
    override fun toString(): String {
        return "MetaData(version=$version, appearance=$appearance)"
    }
}
