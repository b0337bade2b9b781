/*
 * Single alignment option; holds only center.
 */
package com.pellatix.temptationsdk.viewEngine.model

enum class Alignment {
    center,
}
