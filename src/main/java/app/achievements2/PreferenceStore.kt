/*
 * Maps a string key plus a Java class onto typed DataStore preference keys in CacheListStore, for
 * Boolean, String and Long only. remove and read pick the key type from the class passed in, save
 * from the value's runtime type.
 */
package app.achievements2

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import storage.CacheListStore

class PreferenceStore(val preferences: CacheListStore) {

    /**
     * Kotlin's Boolean::class.java is the primitive class, so it matches here. Any other class
     * matches no branch, and nothing is removed.
     */
    suspend fun remove(key: String, clazz: Class<*>) {
        when (clazz) {
            Boolean::class.javaPrimitiveType -> preferences.remove(booleanPreferencesKey(key))
            String::class.java -> preferences.remove(stringPreferencesKey(key))
            Long::class.javaPrimitiveType -> preferences.remove(longPreferencesKey(key))
        }
    }

    /**
     * Values of other types, such as Int, match no branch and are not written.
     */
    suspend fun save(key: String, value: Any) {
        when (value) {
            is Boolean -> preferences.write(booleanPreferencesKey(key), value)
            is String -> preferences.write(stringPreferencesKey(key), value)
            is Long -> preferences.write(longPreferencesKey(key), value)
        }
    }

    /**
     * Unsupported classes return null without reading the store.
     */
    suspend fun read(key: String, clazz: Class<*>): Any? = when (clazz) {
        Boolean::class.javaPrimitiveType -> preferences.read(booleanPreferencesKey(key))
        String::class.java -> preferences.read(stringPreferencesKey(key))
        Long::class.javaPrimitiveType -> preferences.read(longPreferencesKey(key))
        else -> null
    }
}
