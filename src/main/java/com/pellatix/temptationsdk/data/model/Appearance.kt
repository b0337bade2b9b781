package com.pellatix.temptationsdk.data.model

/**
 * The supported appearance types
 *
 * @property appearance the string value of the appearance
 */
enum class Appearance(val appearance: String) {
    /**
     * The light appearance mode
     */
    LIGHT("light"),

    /**
     * The dark appearance mode
     */
    DARK("dark")
}
