package tw

/** The comic views' colours, which both zv.DuckTheme themes make with no arguments. */
class ComicViewColors
