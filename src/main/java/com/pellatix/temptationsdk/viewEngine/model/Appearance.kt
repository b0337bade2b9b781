package com.pellatix.temptationsdk.viewEngine.model

/**
 * Light or dark mode; each carries a string equal to its constant name.
 */
enum class Appearance(var appearance: String) {
    light("light"),
    dark("dark")
}
