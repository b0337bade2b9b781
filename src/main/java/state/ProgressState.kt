package state

/**
 * The comic details' reading progress (used by ComicDetailViewModel's view state, which starts at
 * progress.InitialProgress).
 */
interface ProgressState
