/*
 * Immutable value holding a theme's key name and its background and text colour ints.
 */
package app.theme4

data class ColorTheme(val keyName: String, val color: Int, val textColor: Int)
