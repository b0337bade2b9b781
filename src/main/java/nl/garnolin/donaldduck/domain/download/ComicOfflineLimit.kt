/*
 * Marker annotation retained at runtime so it stays visible to reflection.
 */
package nl.garnolin.donaldduck.domain.download

import androidx.annotation.Keep

@Retention(AnnotationRetention.RUNTIME)
@Keep
annotation class ComicOfflineLimit
