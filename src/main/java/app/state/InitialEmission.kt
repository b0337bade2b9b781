package app.state

/**
 * Used by its one use, DiscoverPollJob case 8: the value a state flow emits before anything is
 * loaded.
 */
enum class InitialEmission { DEFAULT }
