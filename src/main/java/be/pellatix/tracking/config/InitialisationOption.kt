/*
 * Declares two initialisation options, SHIPPED and CLEAR_CACHE, with no data attached.
 */
package be.pellatix.tracking.config

internal enum class InitialisationOption {
    SHIPPED,
    CLEAR_CACHE
}
