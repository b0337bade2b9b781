package app.adapters.util

/** Used by AnalyticsBridge, whose lookup takes NONE. */
enum class Qualifiers { NONE }
