package be.pellatix.tracking.config

/**
 * Enumerator to denote what kind of [InitConfig] the library is using.
 */
internal enum class InitConfigType {
    SHIPPED,

    REMOTE,

    CACHED
}
