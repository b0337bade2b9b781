/*
 * Pairs each platform constant with a fixed string in its source property.
 */
package com.pellatix.temptationsdk.data.model

public enum class Source(public val source: String) {
    APP("app"),
    IOS("app-ios"),
    ANDROID("app-android"),
    DESKTOP("desktop"),
}
