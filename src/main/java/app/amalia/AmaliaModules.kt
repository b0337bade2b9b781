/*
 * Wraps a list of arbitrary, possibly null values as one value.
 */
package app.amalia

data class AmaliaModules(val value: List<Any?>)
