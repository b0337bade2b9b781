package colors

/**
 * The accent colors generated for the profile's background, by shade (e.g. 200, 500); null when
 * the background has none.
 */
class CacheEntryMeta(val colors: Map<Int, Int>?) {
    companion object {
        /** The shade DuckTintedBottomNavigationView takes too: 500 at night, 200 by day. */
        @JvmStatic
        fun colorFor(meta: CacheEntryMeta, night: Boolean): Int? = meta.colors?.get(if (night) 500 else 200)
    }
}
