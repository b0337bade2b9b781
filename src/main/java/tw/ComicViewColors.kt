package tw

/** Held nowhere in the first commit: the comic views' colours, which both zv.DuckTheme themes make with no arguments. */
class ComicViewColors
