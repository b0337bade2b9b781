package app.buttons

/**
 * The favourite button's plain look, before the edition is known to be a favourite (held nowhere
 * in the first commit; written from NorsaLorViewModel's first state).
 */
object ButtonStyle : buttons.FavouriteState
