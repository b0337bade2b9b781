package app.comic.store

import collection.LongArrayMap
import kotlin.jvm.functions.Function1
import sqlite.DatabaseConnection

/** Fills the child lists of a relation map, choosing the loader by [kind]. */
class RelationMapFiller(
    private val loader: InteractionRepository,
    private val connection: DatabaseConnection,
    private val kind: Int,
) : Function1 {
    /**
     * p1 must be a LongArrayMap; the element type is not checked at runtime. Any kind other than
     * 0–4, including negatives, loads comic interaction pages.
     */
    override fun invoke(p1: Any?): Unit {
        val tmpMap = p1 as LongArrayMap<ArrayList<Any>>
        when (kind) {
            0 -> loader.loadEditionInteractionChoices(connection, tmpMap)
            1 -> loader.loadComicClickAreaMetadata(connection, tmpMap)
            2 -> loader.loadEditionInteractionPages(connection, tmpMap)
            3 -> loader.loadEditionClickAreaMetadata(connection, tmpMap)
            4 -> loader.loadComicInteractionChoices(connection, tmpMap)
            else -> loader.loadComicInteractionPages(connection, tmpMap)
        }
    }
}
