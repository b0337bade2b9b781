package app.semantics

import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo

/** Tells accessibility a list's size: [rows] by [columns]. Used by the profile sections' row. */
class ItemCountSemantics(private val rows: Int, private val columns: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.collectionInfo = CollectionInfo(rows, columns)
    }
}
