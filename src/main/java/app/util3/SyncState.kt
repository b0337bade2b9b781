package app.util3

/** The telvenix game's phase: its strips being ordered, or solved. */
abstract class SyncState
