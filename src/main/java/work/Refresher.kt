package work

/**
 * Used by profile.sync.PreloadLambda's default kind, which answers what its first argument's
 * refresh() answers.
 */
interface Refresher {
    suspend fun refresh(): Any?
}
