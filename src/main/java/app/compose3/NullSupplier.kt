/*
 * A no-argument function object, of arity 0, that always returns null.
 */
package app.compose3

import kotlin.jvm.internal.Lambda

object NullSupplier: Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return null
    }
}
