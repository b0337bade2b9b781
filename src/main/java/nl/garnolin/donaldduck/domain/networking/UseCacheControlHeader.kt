/*
 * Runtime-visible marker annotation without parameters; its companion holds a default flag, set to
 * true.
 */
package nl.garnolin.donaldduck.domain.networking

import androidx.annotation.Keep

@Keep
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class UseCacheControlHeader {
    companion object {
        const val DEFAULT_USE_CACHE_CONTROL_HEADER_VALUE = true
    }
}
