// DebugGridContent (profile/debug/ui/DebugGridContent.kt): its mode 0, filling a lazy grid with the
// entries, moved aside unchanged with the imports it names: `app.edition.ui.ItemRenderer` (its kind
// 5, waiting in app/edition/ui) and `ui.grid.KeyLambda` (kind 8, held nowhere) draw and key them.

import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.edition.ui.ItemRenderer
import ui.grid.KeyLambda

            // Mode 0: The scope is a LazyGridScope. We use it to define the items.
            0 -> (p1 as LazyGridScope).items(
                items.size,
                key = KeyLambda(8, items),
                itemContent = ItemRenderer(items, onItemSelected, 5)
            )
