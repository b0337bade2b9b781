package gridlayout

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells

// The grid of app.util3's PlayerContainer (a grid whose state kind 8 of app.shimmer.SwitchProvider
// makes from two index arrays) is Compose's lazy staggered grid, its state and item scope.

typealias GridState = LazyStaggeredGridState

typealias GridScope = LazyStaggeredGridScope

/** The grid's cells when no minimum cell size is given: one column. */
class DefaultGridCells : StaggeredGridCells by StaggeredGridCells.Fixed(1)
