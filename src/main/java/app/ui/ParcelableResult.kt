package app.ui

import android.os.Bundle

/** Used by DispatchLambda kind 10: a result bundle's Parcelable of the given class. */
fun parcelableResult(bundle: Bundle, key: String?, clazz: Class<*>?): Any? = bundle.bundleValue(key, clazz)
