package storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The app's shared preferences store: typed values kept in one preferences [DataStore]. A key
 * that was never written reads as null; [dispatcher] is where callers run their own batches of
 * reads and writes.
 */
class CacheListStore(
    private val dataStore: DataStore<Preferences>,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    fun dataStore(): DataStore<Preferences> = dataStore

    suspend fun <T> get(key: Preferences.Key<T>): T? = dataStore.data.first()[key]

    suspend fun <T> put(key: Preferences.Key<T>, value: T) {
        dataStore.edit { it[key] = value }
    }

    suspend fun <T> remove(key: Preferences.Key<T>) {
        dataStore.edit { it.remove(key) }
    }

    /** The value under [key] now and after each change; null while none is written. */
    fun <T> observe(key: Preferences.Key<T>): Flow<T?> = dataStore.data.map { it[key] }

    /** The name some callers read by; the same as [get]. */
    suspend fun <T> read(key: Preferences.Key<T>): T? = get(key)

    /** The name some callers read by; the same as [get]. */
    suspend fun <T> getValue(key: Preferences.Key<T>): T? = get(key)

    /** The name some callers write by; the same as [put]. */
    suspend fun <T> write(key: Preferences.Key<T>, value: T) = put(key, value)
}
