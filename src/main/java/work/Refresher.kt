package work

/**
 * Held nowhere in the first commit; written from its one caller, profile.sync.PreloadLambda's
 * default kind, which answers what its first argument's refresh() answers.
 */
interface Refresher {
    suspend fun refresh(): Any?
}
