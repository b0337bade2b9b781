package delegates

/**
 * Receives the analytics events that a temptation view raises.
 */
interface AnalyticsDelegate {
    fun onAnalyticsEvent(analyticsEvent: Array<Map<String, Any>>)
}
