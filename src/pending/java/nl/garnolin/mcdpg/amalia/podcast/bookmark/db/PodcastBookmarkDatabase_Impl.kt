package nl.garnolin.mcdpg.amalia.podcast.bookmark.db

import database.migration.MigrationCallback
import app.db.dao.BookmarkDao
import app.db.dao.BookmarkQueries
import app.db.dao.CachedBookmarkQueries
import app.db.dao.PodcastBookmarkDao
import app.database2.c_2
import app.dispatch8.f0_2
import app.dispatch8.l_2
import java.util.Arrays
import java.util.Collections

internal class PodcastBookmarkDatabase_Impl : PodcastBookmarkDatabase() {
    /**
     * Each DAO is built once, on first access, and bound to this database. Kotlin's default lazy
     * is synchronized, so concurrent first calls share one instance.
     */
    private val _bookmarkDao: Lazy<BookmarkDao> =
        lazy {
            BookmarkDao(this)
        }

    private val _cachedBookmarkDao: Lazy<PodcastBookmarkDao> =
        lazy {
            PodcastBookmarkDao(this)
        }

    override fun g(config: s8.e_2): c9.e_2 {
        val _openCallback: f0_2 =
            f0_2(
                config,
                MigrationCallback(this, 0),
                "7d4dbf3608f093403c1c1877fa0f2c83",
                "8d337a8ac794b0a2be9d338982190b64"
            )
        val _helper: c9.e_2 =
            config.c.b(
                c_2(
                    config.a,
                    config.b,
                    _openCallback,
                    false,
                    false
                )
            )
        return _helper
    }

    /**
     * Always returns an empty list, whatever map is passed.
     */
    override fun i(map: LinkedHashMap<*, *>): List<v8.b_2> = Arrays.asList(*emptyArray<v8.b_2>())

    override fun m(): Set<Class<*>> = HashSet()

    /**
     * Both query interfaces share one immutable empty list, so neither has any classes registered.
     */
    override fun o(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
        val list: List<Class<*>> = Collections.emptyList()
        _typeConvertersMap.put(BookmarkQueries::class.java, list)
        _typeConvertersMap.put(CachedBookmarkQueries::class.java, list)
        return _typeConvertersMap
    }

    /**
     * Only the PodcastBookmark and PodcastBookmarkCached tables are listed; the shadow-table and
     * view maps are empty.
     */
    override fun e(): l_2 {
        val shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        return l_2(
            this,
            shadowTablesMap,
            _viewTables,
            "PodcastBookmark",
            "PodcastBookmarkCached"
        )
    }

    /**
     * Every call returns the same lazily created instance.
     */
    override fun bookmarkDao(): BookmarkQueries = _bookmarkDao.value

    override fun cachedBookmarkDao(): CachedBookmarkQueries = _cachedBookmarkDao.value
}
