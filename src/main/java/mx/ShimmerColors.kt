package mx

/** The loading shimmer's colour set of each zv.DuckTheme, the only members that are read. */
enum class ShimmerColors { LIGHT, DARK }
