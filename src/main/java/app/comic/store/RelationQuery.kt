/*
 * Reads every row of one interaction or click-area table whose owner column equals the key string,
 * and pairs each row with child lists loaded through the InteractionRepository. Each branch runs
 * its prepared statement twice. The first pass seeds a LongSparseArray with one empty list per row
 * id. The loader then fills those lists in bulk, and the second pass builds one result object per
 * row from the row columns and the matching lists. The statement is closed in a finally block on
 * every branch, and the result is always an ArrayList returned as Any.
 */
package app.comic.store

import androidx.collection.LongSparseArray
import androidx.room.util.getColumnIndexOrThrow
import kotlin.jvm.functions.Function1
import androidx.sqlite.SQLiteConnection

/** Reads the rows of one interaction or click-area table for [key], each with its child lists. */
class RelationQuery(
    private val key: String,
    private val loader: InteractionRepository,
    private val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * kind picks the table: 0 comic interactions, 1 edition interactions, 2 edition click areas,
     * any other value comic click areas. p1 must be a SQLiteConnection, or the cast throws.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Comic interactions: each row id is given two child lists, pages and choices, kept in two
        // maps keyed by the same id.
        0 -> {
            val conn = p1 as SQLiteConnection
            val st = conn.prepare("SELECT * FROM comic_interactions WHERE comic_id = ?")
            try {
                st.bindText(1, key)
                // getColumnIndexOrThrow throws if the result set lacks the named column, before
                // any row is read.
                val cId = getColumnIndexOrThrow(st, "id")
                val cInt = getColumnIndexOrThrow(st, "interaction_id")
                val cCom = getColumnIndexOrThrow(st, "comic_id")
                val cMain = getColumnIndexOrThrow(st, "is_main_node")
                val cEnd = getColumnIndexOrThrow(st, "is_end_node")
                val tmpMap = LongSparseArray<MutableList<ComicInteractionPageEntity>>()
                val tmpMap_1 = LongSparseArray<MutableList<ComicInteractionDecisionEntity>>()
                // The first pass only collects ids. The containsKey check keeps a repeated id from
                // replacing the list already stored for it.
                while (st.step()) {
                    // This local key shadows the constructor's key, so inside the loop key means
                    // the row id, not the bound comic id.
                    val key = st.getLong(cId)
                    if (!tmpMap.containsKey(key)) tmpMap.put(key, ArrayList())
                    val key_1 = st.getLong(cId)
                    if (!tmpMap_1.containsKey(key_1)) tmpMap_1.put(key_1, ArrayList())
                }
                // reset rewinds the statement so the next step loop reads the same rows again. The
                // bound key is kept, so the same comic id still applies.
                st.reset()
                // Both maps already hold every row id. The second pass reads the lists from these
                // same maps, so whatever the loader adds to them shows up in the result.
                loader.fetchComicInteractionPages(conn, tmpMap)
                loader.fetchComicInteractionChoices(conn, tmpMap_1)
                val out = ArrayList<Any>()
                while (st.step()) {
                    val id = st.getLong(cId)
                    val iId = st.getText(cInt)
                    val cId_1 = st.getText(cCom)
                    // Flags are stored as integers: 1 gives true, 0 gives false.
                    val isMain = st.getLong(cMain).toInt() != 0
                    val isEnd = st.getLong(cEnd).toInt() != 0
                    val info = ComicInteractionInfoEntity(id, iId, cId_1, isMain, isEnd)
                    // Every id was seeded in the first pass, so error() throws
                    // IllegalStateException only if the key left the map between the two passes.
                    val pages = tmpMap.get(st.getLong(cId)) ?: error("Required value was null.")
                    val choices = tmpMap_1.get(st.getLong(cId)) ?: error("Required value was null.")
                    // One entry per row, in statement order. Rows with the same id would share the
                    // same list objects.
                    out.add(ComicInteractionEntity(info, pages, choices))
                }
                // If no rows match, the loader is called with empty maps and an empty list is
                // returned.
                out
            } finally {
                // Runs even when a cast, a column lookup, the loader or error() throws, so the
                // statement is never left open.
                st.close()
            }
        }

        // Edition interactions use the same two-pass shape, filtered by edition_id, with edition
        // page and choice lists.
        1 -> {
            val conn = p1 as SQLiteConnection
            val st = conn.prepare("SELECT * FROM edition_interactions WHERE edition_id = ?")
            try {
                st.bindText(1, key)
                val cId = getColumnIndexOrThrow(st, "id")
                val cInt = getColumnIndexOrThrow(st, "interaction_id")
                val cEd = getColumnIndexOrThrow(st, "edition_id")
                val cMain = getColumnIndexOrThrow(st, "is_main_node")
                val cEnd = getColumnIndexOrThrow(st, "is_end_node")
                val tmpMap = LongSparseArray<MutableList<EditionInteractionPageEntity>>()
                val tmpMap_1 = LongSparseArray<MutableList<EditionInteractionDecisionEntity>>()
                while (st.step()) {
                    val key = st.getLong(cId)
                    if (!tmpMap.containsKey(key)) tmpMap.put(key, ArrayList())
                    val key_1 = st.getLong(cId)
                    if (!tmpMap_1.containsKey(key_1)) tmpMap_1.put(key_1, ArrayList())
                }
                // Rewinds for the second pass while keeping the bound edition id.
                st.reset()
                loader.fetchEditionInteractionPages(conn, tmpMap)
                loader.fetchEditionInteractionChoices(conn, tmpMap_1)
                val out = ArrayList<Any>()
                while (st.step()) {
                    val id = st.getLong(cId)
                    val iId = st.getText(cInt)
                    val eId = st.getText(cEd)
                    val isMain = st.getLong(cMain).toInt() != 0
                    val isEnd = st.getLong(cEnd).toInt() != 0
                    val info = EditionInteractionInfoEntity(id, iId, eId, isMain, isEnd)
                    // As in the comic branch, a missing entry here means the map lost an id that
                    // the first pass seeded.
                    val pages = tmpMap.get(st.getLong(cId)) ?: error("Required value was null.")
                    val choices = tmpMap_1.get(st.getLong(cId)) ?: error("Required value was null.")
                    out.add(EditionInteractionEntity(info, pages, choices))
                }
                out
            } finally {
                st.close()
            }
        }

        // Edition click areas need only one child list per row, its metadata, so one map is
        // enough.
        2 -> {
            val conn = p1 as SQLiteConnection
            val st = conn.prepare("SELECT * FROM edition_click_areas WHERE edition_id = ?")
            try {
                st.bindText(1, key)
                val cId = getColumnIndexOrThrow(st, "id")
                val cEd = getColumnIndexOrThrow(st, "edition_id")
                val cPage = getColumnIndexOrThrow(st, "page_id")
                val tmpMap = LongSparseArray<MutableList<EditionClickAreaMetadataEntity>>()
                while (st.step()) {
                    val key = st.getLong(cId)
                    if (!tmpMap.containsKey(key)) tmpMap.put(key, ArrayList())
                }
                // Rewinds so the rows are read again after the metadata is loaded.
                st.reset()
                loader.fetchEditionClickAreaMetadata(conn, tmpMap)
                val out = ArrayList<Any>()
                while (st.step()) {
                    val id = st.getLong(cId)
                    val eId = st.getText(cEd)
                    val pageId = st.getText(cPage)
                    val area = EditionClickAreasEntity(id, eId, pageId)
                    val metadata = tmpMap.get(st.getLong(cId)) ?: error("Required value was null.")
                    // Each node pairs the area row with the list the loader filled for its id.
                    out.add(EditionClickAreaNode(area, metadata))
                }
                out
            } finally {
                st.close()
            }
        }

        else -> {
            // Comic click areas: reached for any kind other than 0, 1 or 2, including negative
            // values.
            val conn = p1 as SQLiteConnection
            val st = conn.prepare("SELECT * FROM comic_click_areas WHERE comic_id = ?")
            try {
                st.bindText(1, key)
                val cId = getColumnIndexOrThrow(st, "id")
                val cCom = getColumnIndexOrThrow(st, "comic_id")
                val cPage = getColumnIndexOrThrow(st, "page_id")
                val tmpMap = LongSparseArray<MutableList<ComicClickAreaMetadataEntity>>()
                while (st.step()) {
                    val key = st.getLong(cId)
                    if (!tmpMap.containsKey(key)) tmpMap.put(key, ArrayList())
                }
                st.reset()
                // The metadata lists are filled before the second pass so each node gets its
                // complete list.
                loader.fetchComicClickAreaMetadata(conn, tmpMap)
                val out = ArrayList<Any>()
                while (st.step()) {
                    val id = st.getLong(cId)
                    val cId_1 = st.getText(cCom)
                    val pageId = st.getText(cPage)
                    val area = ComicClickAreaEntity(id, cId_1, pageId)
                    // Throws only if the id seeded in the first pass is gone from the map.
                    val metadata = tmpMap.get(st.getLong(cId)) ?: error("Required value was null.")
                    out.add(ComicClickAreaNode(area, metadata))
                }
                // Holds one ComicClickAreaNode per matching row, and is empty when the comic has
                // no click areas.
                out
            } finally {
                // Closes the statement on both normal return and exception.
                st.close()
            }
        }
    }
}
