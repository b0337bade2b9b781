package compat

import android.os.Bundle
import androidx.core.os.BundleCompat

/** Held nowhere in the first commit; written from its caller (app.ui.bundleValue): a bundle's Parcelable of the given class. */
@Suppress("UNCHECKED_CAST")
fun readTypedValue(bundle: Bundle, key: String?, clazz: Class<*>?): Any? =
    BundleCompat.getParcelable(bundle, key, clazz as Class<Any>)
