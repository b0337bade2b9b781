package app.puzzle4

// PuzzleFragmentCallback kinds 1 and 2, set aside unchanged: kind 1 (the grid size choice shown
// on the three grid buttons) names `puzzle.GridFive`, `GridFour`, `GridThree`, `GridSize`, held
// nowhere (the view model's sizes are `puzzle.PuzzleSize`); kind 2 (the instructions popup) names
// `personalized.DeepLinkParser` (waiting) and `DeveloperContinuation`, held nowhere.
// Imports they use: nl.garnolin.donaldduck.presentation.R,
// nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem, personalized.DeepLinkParser,
// puzzle.GridFive, puzzle.GridFour, puzzle.GridSize, puzzle.GridThree

// PuzzleFragmentCallback kinds 1, 2
            1 -> {
                // A null grid size deselects all three options.
                val gridSize = result as GridSize?
                fragment.binding?.gridFive?.isSelected = gridSize == GridFive
                fragment.binding?.gridFour?.isSelected = gridSize == GridFour
                fragment.binding?.gridThree?.isSelected = gridSize == GridThree
            }

            2 -> {
                val pair = result as Pair<*, *>
                val title = pair.first as String?
                val description = pair.second as String?
                if (title != null || description != null) {
                    DeepLinkParser.navigate(
                        fragment,
                        DeveloperContinuation(
                            PopupItem(
                                fragment.m(R.string.title_instructions),
                                title,
                                description
                            )
                        ),
                        DeepLinkParser.defaultOptions
                    )
                }
            }

