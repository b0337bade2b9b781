/*
 * Holds the main list's background, animation, optional header result and items result.
 */
package app.achievements3

import app.achievements3.ConstraintsListener
import app.privovan.result.Result

data class MainView(
    val backgroundUri: String?,
    val animation: ConstraintsListener,
    val header: Result<Any?>?,
    val items: Result<Any?>
)
