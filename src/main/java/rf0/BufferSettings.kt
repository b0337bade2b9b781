package rf0

/** Held nowhere in the first commit: the player core module's buffer settings; its default is all that the first commit makes. */
class BufferSettings
