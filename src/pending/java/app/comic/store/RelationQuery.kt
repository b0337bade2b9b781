package app.comic.store

import collection.LongArrayMap
import database.StatementColumns
import kotlin.jvm.functions.Function1
import sqlite.DatabaseConnection

/** Reads the rows of one interaction or click-area table for [key], each with its child lists. */
class RelationQuery(
    private val key: String,
    private val loader: InteractionRepository,
    private val kind: Int,
) : Function1 {
    /**
     * kind picks the table: 0 comic interactions, 1 edition interactions, 2 edition click areas,
     * any other value comic click areas. p1 must be a DatabaseConnection, or the cast throws.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val conn = p1 as DatabaseConnection
            val st = conn.prepare("SELECT * FROM comic_interactions WHERE comic_id = ?")
            try {
                st.bindText(1, key)
                val cId = StatementColumns.columnIndex(st, "id")
                val cInt = StatementColumns.columnIndex(st, "interaction_id")
                val cCom = StatementColumns.columnIndex(st, "comic_id")
                val cMain = StatementColumns.columnIndex(st, "is_main_node")
                val cEnd = StatementColumns.columnIndex(st, "is_end_node")
                // Both maps are keyed by row id: the first gets page lists, the second choice
                // lists. Rows with the same id share one list.
                val tmpMap = LongArrayMap<ArrayList<Any>>(null)
                val tmpMap_1 = LongArrayMap<ArrayList<Any>>(null)
                // First pass: only collects ids, seeding an empty list for each, so the loaders
                // fill children for exactly these rows.
                while (st.step()) {
                    val key = st.getLong(cId)
                    if (!tmpMap.containsKey(key)) tmpMap.put(key, ArrayList())
                    val key_1 = st.getLong(cId)
                    if (!tmpMap_1.containsKey(key_1)) tmpMap_1.put(key_1, ArrayList())
                }
                // Rewinds the statement so the second pass reads the same rows again.
                st.reset()
                // Children must be loaded before the second pass, which hands these lists straight
                // into the entities.
                loader.loadComicInteractionPages(conn, tmpMap)
                loader.loadComicInteractionChoices(conn, tmpMap_1)
                val out = ArrayList<Any>()
                // Second pass: builds one entity per row, attaching the lists seeded for its id.
                while (st.step()) {
                    val id = st.getLong(cId)
                    val iId = st.getText(cInt)
                    val cId_1 = st.getText(cCom)
                    // Flags are stored as integers; any non-zero value reads as true.
                    val isMain = st.getLong(cMain).toInt() != 0
                    val isEnd = st.getLong(cEnd).toInt() != 0
                    val info = ComicInteractionInfoEntity(id, iId, cId_1, isMain, isEnd)
                    // Throws if the id has no list; the first pass seeded one for every id.
                    val pages = tmpMap.get(st.getLong(cId)) ?: error("Required value was null.")
                    val choices = tmpMap_1.get(st.getLong(cId)) ?: error("Required value was null.")
                    out.add(ComicInteractionEntity(info, pages, choices))
                }
                // With no matching rows this is an empty list, and the loaders still ran with
                // empty maps.
                out
            } finally {
                // Runs even when a loader or a lookup throws, so the statement is always closed.
                st.close()
            }
        }

        1 -> {
            val conn = p1 as DatabaseConnection
            val st = conn.prepare("SELECT * FROM edition_interactions WHERE edition_id = ?")
            try {
                st.bindText(1, key)
                val cId = StatementColumns.columnIndex(st, "id")
                val cInt = StatementColumns.columnIndex(st, "interaction_id")
                val cEd = StatementColumns.columnIndex(st, "edition_id")
                val cMain = StatementColumns.columnIndex(st, "is_main_node")
                val cEnd = StatementColumns.columnIndex(st, "is_end_node")
                val tmpMap = LongArrayMap<ArrayList<Any>>(null)
                val tmpMap_1 = LongArrayMap<ArrayList<Any>>(null)
                while (st.step()) {
                    val key = st.getLong(cId)
                    if (!tmpMap.containsKey(key)) tmpMap.put(key, ArrayList())
                    val key_1 = st.getLong(cId)
                    if (!tmpMap_1.containsKey(key_1)) tmpMap_1.put(key_1, ArrayList())
                }
                st.reset()
                loader.loadEditionInteractionPages(conn, tmpMap)
                loader.loadEditionInteractionChoices(conn, tmpMap_1)
                val out = ArrayList<Any>()
                while (st.step()) {
                    val id = st.getLong(cId)
                    val iId = st.getText(cInt)
                    val eId = st.getText(cEd)
                    val isMain = st.getLong(cMain).toInt() != 0
                    val isEnd = st.getLong(cEnd).toInt() != 0
                    val info = EditionInteractionInfoEntity(id, iId, eId, isMain, isEnd)
                    val pages = tmpMap.get(st.getLong(cId)) ?: error("Required value was null.")
                    val choices = tmpMap_1.get(st.getLong(cId)) ?: error("Required value was null.")
                    out.add(EditionInteractionEntity(info, pages, choices))
                }
                out
            } finally {
                st.close()
            }
        }

        2 -> {
            val conn = p1 as DatabaseConnection
            val st = conn.prepare("SELECT * FROM edition_click_areas WHERE edition_id = ?")
            try {
                st.bindText(1, key)
                val cId = StatementColumns.columnIndex(st, "id")
                val cEd = StatementColumns.columnIndex(st, "edition_id")
                val cPage = StatementColumns.columnIndex(st, "page_id")
                // Click areas have a single child list, their metadata, keyed by row id.
                val tmpMap = LongArrayMap<ArrayList<Any>>(null)
                while (st.step()) {
                    val key = st.getLong(cId)
                    if (!tmpMap.containsKey(key)) tmpMap.put(key, ArrayList())
                }
                st.reset()
                loader.loadEditionClickAreaMetadata(conn, tmpMap)
                val out = ArrayList<Any>()
                while (st.step()) {
                    val id = st.getLong(cId)
                    val eId = st.getText(cEd)
                    val pageId = st.getText(cPage)
                    val area = EditionClickAreasEntity(id, eId, pageId)
                    val metadata = tmpMap.get(st.getLong(cId)) ?: error("Required value was null.")
                    out.add(EditionClickAreaNode(area, metadata))
                }
                out
            } finally {
                st.close()
            }
        }

        else -> {
            val conn = p1 as DatabaseConnection
            val st = conn.prepare("SELECT * FROM comic_click_areas WHERE comic_id = ?")
            try {
                st.bindText(1, key)
                val cId = StatementColumns.columnIndex(st, "id")
                val cCom = StatementColumns.columnIndex(st, "comic_id")
                val cPage = StatementColumns.columnIndex(st, "page_id")
                val tmpMap = LongArrayMap<ArrayList<Any>>(null)
                while (st.step()) {
                    val key = st.getLong(cId)
                    if (!tmpMap.containsKey(key)) tmpMap.put(key, ArrayList())
                }
                st.reset()
                loader.loadComicClickAreaMetadata(conn, tmpMap)
                val out = ArrayList<Any>()
                while (st.step()) {
                    val id = st.getLong(cId)
                    val cId_1 = st.getText(cCom)
                    val pageId = st.getText(cPage)
                    val area = ComicClickAreaEntity(id, cId_1, pageId)
                    val metadata = tmpMap.get(st.getLong(cId)) ?: error("Required value was null.")
                    out.add(ComicClickAreaNode(area, metadata))
                }
                out
            } finally {
                st.close()
            }
        }
    }
}
