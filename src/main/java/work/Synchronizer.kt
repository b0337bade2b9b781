package work

/**
 * Held nowhere in the first commit; written from its one caller, profile.sync.PreloadLambda's
 * kind 1, which runs the captured synchronizer's synchronize() and ignores what it answers.
 */
interface Synchronizer {
    suspend fun synchronize()
}
