package app.comic.store

import androidx.collection.LongSparseArray
import kotlin.jvm.functions.Function1
import androidx.sqlite.SQLiteConnection

/** Fills the child lists of a relation map, choosing the loader by [kind]. */
class RelationMapFiller(
    private val loader: InteractionRepository,
    private val connection: SQLiteConnection,
    private val kind: Int,
) : Function1<Any?, Unit> {
    /**
     * p1 must be a LongSparseArray; the element type is not checked at runtime. Any kind other than
     * 0–4, including negatives, loads comic interaction pages.
     */
    override fun invoke(p1: Any?): Unit {
        val tmpMap = p1 as LongSparseArray<ArrayList<Any>>
        when (kind) {
            0 -> loader.fetchEditionInteractionChoices(connection, tmpMap as LongSparseArray<MutableList<EditionInteractionDecisionEntity>>)
            1 -> loader.fetchComicClickAreaMetadata(connection, tmpMap as LongSparseArray<MutableList<ComicClickAreaMetadataEntity>>)
            2 -> loader.fetchEditionInteractionPages(connection, tmpMap as LongSparseArray<MutableList<EditionInteractionPageEntity>>)
            3 -> loader.fetchEditionClickAreaMetadata(connection, tmpMap as LongSparseArray<MutableList<EditionClickAreaMetadataEntity>>)
            4 -> loader.fetchComicInteractionChoices(connection, tmpMap as LongSparseArray<MutableList<ComicInteractionDecisionEntity>>)
            else -> loader.fetchComicInteractionPages(connection, tmpMap as LongSparseArray<MutableList<ComicInteractionPageEntity>>)
        }
    }
}
