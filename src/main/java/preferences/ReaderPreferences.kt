package preferences

/** The reader's settings that app.coroutines4's ReaderViewModel is made with; held nowhere in the first commit, no line reads one. */
interface ReaderPreferences
