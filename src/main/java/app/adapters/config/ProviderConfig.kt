package app.adapters.config

/** Held nowhere in the first commit; written from AnalyticsBridge, which makes it of kind 2. */
class ProviderConfig(val kind: Int)
