package gridlayout

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells

// Held nowhere in the first commit; written from their caller, app.util3's PlayerContainer (a
// grid whose state kind 8 of app.shimmer.SwitchProvider makes from two index arrays): the grid is
// Compose's lazy staggered grid, its state and item scope.

typealias GridState = LazyStaggeredGridState

typealias GridScope = LazyStaggeredGridScope

/** The grid's cells when no minimum cell size is given: one column. */
class DefaultGridCells : StaggeredGridCells by StaggeredGridCells.Fixed(1)
