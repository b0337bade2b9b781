package app.comic.model

/**
 * Whether a comic or edition is interactive (held nowhere in the first commit; written from its
 * users: a stored comic's interactive flag gives BOTH, else NONE).
 */
enum class DisplayMode {
    NONE,
    BOTH,
}
