package bx

/** Held nowhere in the first commit: the input fields' colour set of each zv.DuckTheme, the only members its lines read. */
enum class InputColors { LIGHT, DARK }
