/*
 * One board cell with its letter, selection, completion and color.
 */
package app.base

import ui.ColorSource

data class WordfinderViewItem(
    val id: Int,
    val letter: String,
    val isSelected: Boolean,
    val isCompleted: Boolean,
    val backgroundColor: ColorSource
)
