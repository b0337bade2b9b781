// DuckQuizCard, its answers list decoration, moved aside unchanged: GridSpacingDecoration(Int,
// Boolean) is held nowhere (the build's two take Booleans). The answers show undecorated until it
// comes back.

// From DuckQuizCard.init (binding.list is the card's answers list):
            addItemDecoration(GridSpacingDecoration(DEFAULT_QUIZ_SPACING, false))
