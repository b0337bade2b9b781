/*
 * Reads the reader's click-area setting from a stored string preference, defaulting to
 * ClickArea.NONE when none is stored.
 */
package app.interactive

import androidx.datastore.preferences.core.stringPreferencesKey
import app.coroutine.tasks.ReaderStorage
import storage.CacheListStore
import app.reader.ClickArea

class ReaderClickAreasStore(val genericPreferences: CacheListStore) : ReaderStorage {

    companion object {
        val readerClickAreasKey = stringPreferencesKey("READER_CLICK_AREAS")
    }

    override suspend fun getReaderClickAreas(): ClickArea {
        return genericPreferences.getValue(readerClickAreasKey)?.let {
            // valueOf throws if the stored text names no ClickArea constant.
            ClickArea.valueOf(it)
        } ?: ClickArea.NONE
    }
}
