package app.adapters.config

/** Used by AnalyticsBridge, which makes it of kind 2. */
class ProviderConfig(val kind: Int)
