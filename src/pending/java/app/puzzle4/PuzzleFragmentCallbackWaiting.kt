package app.puzzle4

// PuzzleFragmentCallback kind 2, set aside unchanged: the instructions popup names
// `DeepLinkParser.navigate` (the build's personalized DeepLinkParser is a file of functions without
// it) and `DeveloperContinuation`, held nowhere; no line makes kind 2 (the shuffle screen observes
// no instructions, and its info button's `onInfoClicked` is held nowhere). (Kind 1, the
// grid size choice, is in: its `puzzle.GridSize`, `GridFive`, `GridFour`, `GridThree` are the view
// model's `puzzle.PuzzleSize` of five, four and three tiles a side.)
// Imports it uses: nl.garnolin.donaldduck.presentation.R,
// nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem, personalized.DeepLinkParser

// PuzzleFragmentCallback kind 2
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

