package sayings

/**
 * The evbevan screen's view-model store (kind 0) and creation extras (kind 1), both of the owner its
 * lazy gives, under the name EvbevanFragment gives it: PuzzleViewModelOwnerProvider.
 */
typealias PuzzleViewModelProvider = app.puzzle4.PuzzleViewModelOwnerProvider
