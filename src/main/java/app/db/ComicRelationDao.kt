/*
 * Loads the pages of a set of comics, each with its panels, into maps the caller passes in, and
 * holds the adapters that write comics, pages and panels. fetchPagesWithPanels queries pages for
 * the map's keys and first collects their page ids. It then calls fetchPanels to fill a page-id
 * map with panels, and reads the same rows again to build each PageWithPanels. Both fetch methods
 * close their statement in a finally block, and both pass maps of more than 999 keys to Room's
 * recursiveFetchArrayMap, which calls them again with smaller chunks.
 */
package app.db

import androidx.collection.ArrayMap
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection

class ComicRelationDao(
	val database: RoomDatabase,
) {
	val comicInsertAdapter = EntityCreationAdapter(0)
	val pageInsertAdapter = EntityCreationAdapter(1)
	val panelInsertAdapter = EntityCreationAdapter(2)
	/**
	 * In EntityMutationAdapter, tags 0 to 2 choose the DELETE statements for comics, pages and
	 * panels, and tags 3 to 5 choose the matching UPDATE OR IGNORE statements.
	 */
	val comicDeleteAdapter = EntityMutationAdapter(0)
	val pageDeleteAdapter = EntityMutationAdapter(1)
	val panelDeleteAdapter = EntityMutationAdapter(2)
	val comicUpdateAdapter = EntityMutationAdapter(3)
	val pageUpdateAdapter = EntityMutationAdapter(4)
	val panelUpdateAdapter = EntityMutationAdapter(5)

	/** Fills [map] (keyed by comic id) with the pages of each comic, panels included. */
	fun fetchPagesWithPanels(connection: SQLiteConnection, map: ArrayMap<String, MutableList<PageWithPanels>>) {
		val keys = map.keys
		if (keys.isEmpty()) {
			return
		}
		// Too many keys for a single query: work through the map in chunks.
		if (map.size > 999) {
			recursiveFetchArrayMap(map, true) { fetchPagesWithPanels(connection, it) }
			return
		}
		val builder = StringBuilder("SELECT `id`,`comic_info_id`,`media_package_id`,`media_package_url`,`image_file_path`,`is_end_node` FROM `pages` WHERE `comic_info_id` IN (")
		// There is one placeholder per key, and the keys are bound below in order from index 1, so
		// three comic ids give IN (?,?,?).
		appendPlaceholders(builder, keys.size)
		val sql = builder.append(")").toString()
		val statement = connection.prepare(sql)
		var argIndex = 1
		for (key in keys) {
			statement.bindText(argIndex, key)
			argIndex++
		}
		try {
			val comicInfoIdIndex = androidx.room.util.getColumnIndex(statement, "comic_info_id")
			// Returning here still closes the statement through the finally block, and the map's
			// lists stay as they were.
			if (comicInfoIdIndex == -1) {
				return
			}
			// First pass collects the page ids, so their panels can be loaded before the pages are built.
			val panelsByPageId = ArrayMap<String, MutableList<PanelInfoEntity>>(0)
			while (statement.step()) {
				val pageId = statement.getText(0)
				if (!panelsByPageId.containsKey(pageId)) {
					panelsByPageId.put(pageId, ArrayList())
				}
			}
			// reset rewinds the statement so the second loop reads the same rows again, and SQLite
			// keeps the bound keys, so nothing is bound a second time.
			statement.reset()
			fetchPanels(connection, panelsByPageId)
			while (statement.step()) {
				val pages = map.get(statement.getText(comicInfoIdIndex))
				if (pages != null) {
					val id = statement.getText(0)
					val comicInfoId = statement.getText(1)
					val mediaPackageId = statement.getText(2)
					val mediaPackageUrl = statement.getText(3)
					val imageFilePath = statement.getText(4)
					// The flag is stored as an integer, so 0 reads as false and 1 as true.
					val endNode = statement.getLong(5).toInt() != 0
					val page = PageInfoEntity(id, comicInfoId, mediaPackageId, mediaPackageUrl, imageFilePath, endNode)
					// getValue cannot miss here, because the first pass put every page id of this
					// result into panelsByPageId, with an empty list for a page that has no
					// panels.
					val panels = panelsByPageId.getValue(statement.getText(0))
					pages.add(PageWithPanels(page, panels))
				}
			}
		} finally {
			statement.close()
		}
	}

	/** Fills [map] (keyed by page id) with the panels of each page. */
	fun fetchPanels(connection: SQLiteConnection, map: ArrayMap<String, MutableList<PanelInfoEntity>>) {
		val keys = map.keys
		if (keys.isEmpty()) {
			return
		}
		// Too many keys for a single query: work through the map in chunks.
		if (map.size > 999) {
			recursiveFetchArrayMap(map, true) { fetchPanels(connection, it) }
			return
		}
		val builder = StringBuilder("SELECT `id`,`page_info_id`,`image_file_path`,`top_left_x`,`top_left_y`,`bottom_right_x`,`bottom_right_y` FROM `panels` WHERE `page_info_id` IN (")
		appendPlaceholders(builder, keys.size)
		val sql = builder.append(")").toString()
		val statement = connection.prepare(sql)
		var argIndex = 1
		for (key in keys) {
			statement.bindText(argIndex, key)
			argIndex++
		}
		try {
			val pageInfoIdIndex = androidx.room.util.getColumnIndex(statement, "page_info_id")
			if (pageInfoIdIndex == -1) {
				return
			}
			while (statement.step()) {
				// A row is added only when its page_info_id is a key of the map.
				val panels = map.get(statement.getText(pageInfoIdIndex))
				if (panels != null) {
					val id = statement.getText(0)
					val pageInfoId = statement.getText(1)
					val imageFilePath = statement.getText(2)
					// Coordinates are read as doubles and narrowed to Float, and columns 3 to 6
					// become the left, top, right and bottom of the click area, in that order.
					val left = statement.getDouble(3).toFloat()
					val top = statement.getDouble(4).toFloat()
					val right = statement.getDouble(5).toFloat()
					val bottom = statement.getDouble(6).toFloat()
					val clickArea = Bounds(left, top, right, bottom)
					panels.add(PanelInfoEntity(id, pageInfoId, imageFilePath, clickArea))
				}
			}
		} finally {
			statement.close()
		}
	}
}
