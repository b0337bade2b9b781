// DuckPollCard, its answers list decoration, moved aside unchanged: the decoration it names,
// GridSpacingDecoration(7, false), takes (Int, Boolean); neither GridSpacingDecoration of the build
// (app.ui.listeners: includeEdge; app.homepage2: inset, compact) does. The answers show undecorated
// until it comes back.

// From DuckPollCard.init:
        binding.recyclerView.addItemDecoration(
            GridSpacingDecoration(
                7,
                false
            )
        )
