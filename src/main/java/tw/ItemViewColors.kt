package tw

/** The item views' colour set of each zv.DuckTheme, the only members its lines read. */
enum class ItemViewColors { DEFAULT_LIGHT, DEFAULT_DARK }
