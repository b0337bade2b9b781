package values

/**
 * Held nowhere in the first commit; written from its one caller, profile.sync.FlowCollectLambda's
 * default kind, which answers what the captured supplier's supply() answers.
 */
interface ValueSupplier {
    suspend fun supply(): Any?
}
