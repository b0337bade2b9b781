package app.combine

/**
 * Used by ActiveEpisodeTracker, which combines two flows
 * with it: the two latest values as a pair.
 */
class PairCombiner : suspend (Any?, Any?) -> Pair<Any?, Any?> {
    override suspend fun invoke(first: Any?, second: Any?): Pair<Any?, Any?> = first to second
}
