/*
 * Wraps one string key; equality and hashing compare only that string.
 */
package app.state

internal data class OpaqueKey(val key: String)
