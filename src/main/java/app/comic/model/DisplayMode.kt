package app.comic.model

/**
 * How a comic or edition is read (TrackEntry.getType): the
 * stored comic maps its bothSides flag to BOTH, else NONE.
 */
enum class DisplayMode {
    NONE,
    BOTH,
}
