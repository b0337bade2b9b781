/*
 * Holds a selection's two anchors and whether its handles have crossed.
 */
package app.coroutines2

data class Selection(val start: SelectionAnchor, val end: SelectionAnchor, val handlesCrossed: Boolean)
