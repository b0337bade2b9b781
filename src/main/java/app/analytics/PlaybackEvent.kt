package app.analytics

/** Used by the list events (app.util3.ListAnalytics): an event by [name] with its [parameters]. */
class PlaybackEvent(val name: String, val parameters: Map<String, Any>)
