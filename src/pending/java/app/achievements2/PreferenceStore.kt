package app.achievements2

import app.preferences.CacheListStore
import y9.d0_2

class PreferenceStore(val preferences: CacheListStore) {

    /**
     * Classes other than these three are ignored without error.
     */
    suspend fun remove(key: String, clazz: Class<*>) {
        when (clazz) {
            Boolean::class.javaPrimitiveType -> preferences.remove(d0_2.k(key))
            String::class.java -> preferences.remove(d0_2.T(key))
            Long::class.javaPrimitiveType -> preferences.remove(d0_2.I(key))
        }
    }

    /**
     * Values of any other type are not written.
     */
    suspend fun save(key: String, value: Any) {
        when (value) {
            is Boolean -> preferences.write(d0_2.k(key), value)
            is String -> preferences.write(d0_2.T(key), value)
            is Long -> preferences.write(d0_2.I(key), value)
        }
    }

    /**
     * Boolean and Long need their primitive class; any other class, including boxed ones, reads as
     * null.
     */
    suspend fun read(key: String, clazz: Class<*>): Any? = when (clazz) {
        Boolean::class.javaPrimitiveType -> preferences.read(d0_2.k(key))
        String::class.java -> preferences.read(d0_2.T(key))
        Long::class.javaPrimitiveType -> preferences.read(d0_2.I(key))
        else -> null
    }
}
