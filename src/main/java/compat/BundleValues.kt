package compat

import android.os.Bundle
import androidx.core.os.BundleCompat

/** A bundle's Parcelable of the given class (app.ui.bundleValue reads it). */
@Suppress("UNCHECKED_CAST")
fun readTypedValue(bundle: Bundle, key: String?, clazz: Class<*>?): Any? =
    BundleCompat.getParcelable(bundle, key, clazz as Class<Any>)
