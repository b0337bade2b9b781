package app.buttons

/**
 * The favourite button's plain look, before the edition is known to be a favourite (used by
 * NorsaLorViewModel's first state).
 */
object ButtonStyle : buttons.FavouriteState
