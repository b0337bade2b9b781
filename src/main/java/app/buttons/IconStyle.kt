package app.buttons

import buttons.FavouriteState

// The favourite button's looks (used by ReaderItemSelector
// and app.content2.CollectorWrapper kinds 19-20): a favourite, not one, and failed to load (ButtonStyle
// while it loads); the comic details' favourite states (buttons.FavouriteState) too.
object IconStyle : FavouriteState

object TextStyle : FavouriteState

enum class ThemeStyles : FavouriteState { Default }
