package preferences

/**
 * The reader's settings that app.coroutines4's ReaderViewModel is made with: the reader's stored
 * settings (app.coroutine.tasks.ReaderStorage, kept by app.interactive.ReaderClickAreasStore).
 */
typealias ReaderPreferences = app.coroutine.tasks.ReaderStorage
