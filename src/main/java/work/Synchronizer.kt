package work

/**
 * Used by profile.sync.PreloadLambda's kind 1, which runs the captured synchronizer's synchronize()
 * and ignores what it answers.
 */
interface Synchronizer {
    suspend fun synchronize()
}
