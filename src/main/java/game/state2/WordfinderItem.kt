/*
 * One grid cell, with its letter, selection and completion flags and an optional background
 * colour.
 */
package game.state2

data class WordfinderItem(
    val letter: String,
    val isSelected: Boolean,
    val isCompleted: Boolean,
    val backgroundColor: Int?
)
