package app.homepage

/**
 * How the homepage adapter draws its items and their loading placeholders: full cards (the
 * discover feed), tiles (library, games and the secondary list) or a grid list.
 */
enum class CardStyle { CARD_BASE, TILE_BASE, LIST }
