package spans

/**
 * Kinds 11, 12 and 13 are the player screen's page openers (podcast episode, article, series) that
 * MainActivity passes (used by DispatchLambda kind 29). They capture nothing and are remembered
 * once, the compiled form of empty lambdas: the app opens none of those pages from the player.
 */
class SpanLambda(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            11, 12, 13 -> Unit
            else -> throw AssertionError(kind)
        }
    }
}
