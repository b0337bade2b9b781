package app.comic.store

/** The name ProfileConnectionAction calls PostQuery by (its kinds 12, the row, and 11, its removal). */
typealias KeyedConnectionAction = PostQuery
