package app.state

/**
 * Held nowhere in the first commit; written from its one use, DiscoverPollJob case 8: the value a
 * state flow emits before anything is loaded.
 */
enum class InitialEmission { DEFAULT }
