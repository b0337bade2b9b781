/*
 * Immutable screen state: an optional toolbar value, a header, the items' loading result, and an
 * item shape.
 */
package zenmelin

import nl.garnolin.donaldduck.domain.filter.ZenmeLinItem
import app.privovan.result.Result
import shape.ShapeType
import ui.text.DebugValue

data class ViewState(
    val toolbar: DebugValue?,
    val header: DebugValue,
    val items: Result<List<ZenmeLinItem>>,
    val shape: ShapeType
)
