package tracking

import analytics2.AnalyticsTracker

/** Tracks the action with one parameter. */
fun trackActionWithParam(paramName: String, paramValue: String, tracker: AnalyticsTracker, actionName: String) {
    tracker.trackAction(actionName, mapOf(paramName to paramValue))
}
