package app.coroutine.tasks

import app.reader.ClickArea

/** The reader's stored settings: which click areas it shows over a page. */
interface ReaderStorage {
    suspend fun getReaderClickAreas(): ClickArea
}
