package bundleutils

import android.os.Bundle
import androidx.core.os.BundleCompat
import java.io.Serializable

/**
 * A bundle's Serializable of [clazz] under [key] (app.coroutines4's ReaderViewModel reads a reader
 * link's reader mode with it), as androidx's BundleCompat reads it.
 */
object BundleUtils {
    @Suppress("UNCHECKED_CAST")
    fun getSerializable(bundle: Bundle?, key: String, clazz: Class<*>): Any? =
        bundle?.let { BundleCompat.getSerializable(it, key, clazz as Class<Serializable>) }
}
