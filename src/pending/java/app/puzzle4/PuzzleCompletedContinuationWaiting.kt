// From src/main/java/app/puzzle4/PuzzleCompletedContinuation.kt, set aside unchanged: another version's
// lines. trackPuzzleCompleted's image fetch (`imageInfo.itemId`, `imageRepository.fetchImage`: the
// build's ShuffleItem has `id`, and its image repository, recommendations.CachedRepository, loads the
// puzzle post by flow; the tracking reads nothing of the fetch) and saveShuffleIfSolved (a
// one-argument saveIfSolved handing a state to `uiState.i`: the build's game takes a callback of no
// argument, and its ui state is the game's own flow). Each goes back when what it names is in.

// trackPuzzleCompleted, after `val gameState = gameState`
    // Falls back to puzzleId while image info is still unloaded.
    val imageId = imageInfo?.itemId ?: puzzleId

    imageRepository.fetchImage(imageId)

// PuzzleCompletedContinuation.kt, its last function
internal suspend fun PuzzleViewModel.saveShuffleIfSolved() {
    gameState.saveIfSolved { state ->
        uiState.i(state)
    }
}
