package app.adapters.util

/** Held nowhere in the first commit; written from AnalyticsBridge, whose lookup takes NONE. */
enum class Qualifiers { NONE }
