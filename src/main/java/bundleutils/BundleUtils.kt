package bundleutils

import android.os.Bundle

/**
 * Held nowhere in the first commit; written from app.coroutines4's ReaderViewModel: a bundle's value
 * of [clazz] under [key], if any (a reader link's reader mode, stored as its navigation argument).
 */
object BundleUtils {
    @Suppress("DEPRECATION")
    fun getSerializable(bundle: Bundle?, key: String, clazz: Class<*>): Any? = bundle?.get(key)?.takeIf(clazz::isInstance)
}
