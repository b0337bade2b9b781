package app.zenmelin

import app.privovan.result.Result
import nl.garnolin.donaldduck.domain.filter.ZenmeLinItem
import shape.ShapeType
import ui.text.DebugValue

/**
 * The comic filter screen's state as app.ui.ZenmeLinScreen's FilterRoute reads it: the title and
 * subtitle it resolves, the items, and the grid's item shape (its `app.filter.FilterSelection` is
 * shape.ShapeType by its use).
 */
data class ZenmeLinUiState(
    @JvmField val title: DebugValue,
    @JvmField val subtitle: DebugValue,
    @JvmField val items: Result<List<ZenmeLinItem>>,
    @JvmField val selection: ShapeType
)
