package mi0

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics

/** An item's place in a one-column list (app.semantics.ItemCountSemantics): its row is [index]. */
fun Modifier.itemIndex(index: Int): Modifier = semantics { collectionItemInfo = CollectionItemInfo(index, 1, 0, 1) }
