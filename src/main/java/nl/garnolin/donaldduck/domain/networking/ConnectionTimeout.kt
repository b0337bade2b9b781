/*
 * Runtime-visible marker annotation without parameters; its companion holds a default timeout
 * value.
 */
package nl.garnolin.donaldduck.domain.networking

import androidx.annotation.Keep

@Keep
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class ConnectionTimeout {
    companion object {
        const val DEFAULT_CONNECTION_TIMEOUT = 45L
    }
}
