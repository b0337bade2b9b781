package com.pellatix.temptationsdk.viewEngine.model

/**
 * Each appearance string is kept equal to its constant name.
 */
internal enum class Appearance(var appearance: String) {
    light("light"),
    dark("dark")
}
