package rf0

/** The player core module's buffer settings; its default is all that the app makes. */
class BufferSettings
