package mx

/** Held nowhere in the first commit: the loading shimmer's colour set of each zv.DuckTheme, the only members its lines read. */
enum class ShimmerColors { LIGHT, DARK }
