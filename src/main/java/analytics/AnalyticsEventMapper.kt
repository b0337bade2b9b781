package analytics

/**
 * The first of the three objects the analytics tracker holds lazily (its sessionProvider). The
 * tracker only fetches it: nothing in the app calls a member of it, so it has none.
 */
class AnalyticsEventMapper
