package app.ui

import android.view.Window

fun Window.setImmersiveMode(immersive: Boolean) {
    with(decorView) {
        val currentFlags = systemUiVisibility
        // Only the 0x700 bits change: they are cleared when immersive is true and set otherwise.
        // All other visibility bits keep their current values.
        systemUiVisibility = if (immersive) {
            currentFlags and 0x00000700.inv()
        } else {
            currentFlags or 0x00000700
        }
    }
}
