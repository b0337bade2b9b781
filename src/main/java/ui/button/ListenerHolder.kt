package ui.button

/** The switch's colour set of each zv.DuckTheme, the only members its lines read. */
enum class ListenerHolder { LIGHT, DARK }
