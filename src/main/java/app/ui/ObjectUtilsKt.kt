/*
 * Reads a typed value from a Bundle through a shared helper, and builds a short identity label for
 * any object.
 */
package app.ui

import android.os.Bundle
import compat.readTypedValue

fun Bundle.bundleValue(key: String?, clazz: Class<*>?): Any? = readTypedValue(this, key, clazz)

fun objectIdentity(obj: Any): String {
    // Anonymous classes have no simple name, so they fall back to the full generated class name.
    val name = if (obj.javaClass.isAnonymousClass) obj.javaClass.name else obj.javaClass.simpleName
    return "$name@${String.format("%07x", System.identityHashCode(obj))}"
}
