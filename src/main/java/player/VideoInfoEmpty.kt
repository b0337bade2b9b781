package player

/** No video: the item played is audio only. */
object VideoInfoEmpty
