package state

/**
 * The comic details' reading progress (held nowhere in the first commit; written from
 * ComicDetailViewModel's view state, which starts at progress.InitialProgress).
 */
interface ProgressState
