package values

/**
 * Used by profile.sync.FlowCollectLambda's default kind, which answers what the captured supplier's
 * supply() answers.
 */
interface ValueSupplier {
    suspend fun supply(): Any?
}
