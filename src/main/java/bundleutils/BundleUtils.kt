package bundleutils

import android.os.Bundle
import androidx.core.os.BundleCompat
import java.io.Serializable

/**
 * Held nowhere in the first commit; written from app.coroutines4's ReaderViewModel: a bundle's
 * Serializable of [clazz] under [key] (a reader link's reader mode), as androidx's BundleCompat reads it.
 */
object BundleUtils {
    @Suppress("UNCHECKED_CAST")
    fun getSerializable(bundle: Bundle?, key: String, clazz: Class<*>): Any? =
        bundle?.let { BundleCompat.getSerializable(it, key, clazz as Class<Serializable>) }
}
