package bx

/** The input fields' colour set of each zv.DuckTheme, the only members that are read. */
enum class InputColors { LIGHT, DARK }
