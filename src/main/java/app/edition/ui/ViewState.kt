/*
 * Immutable screen state: the toolbar and header text plus the items' load result.
 */
package app.edition.ui

import app.privovan.result.Result
import ui.text.DebugValue

data class ViewState(
    val toolbar: DebugValue,
    val header: DebugValue,
    val items: Result<*>
)
