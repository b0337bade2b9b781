/*
 * A Key wrapping a ThreadLocal; two keys are equal only when they hold the same ThreadLocal
 * instance.
 */
package app.di2

import app.context.Key

public data class ThreadLocalKey(@JvmField public val threadLocal: ThreadLocal<*>) : Key
