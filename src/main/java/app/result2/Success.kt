/*
 * Result state for success, holding one AdventCalendarImageViewItem.
 */
package app.result2

import app.canvas.AdventCalendarImageViewItem

data class Success(
    val item: AdventCalendarImageViewItem,
) : ResultState()
