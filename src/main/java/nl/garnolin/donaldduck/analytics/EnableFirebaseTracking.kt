/*
 * Marker annotation kept at runtime so reflection can find it, and @Keep stops code shrinking from
 * removing it.
 */
package nl.garnolin.donaldduck.analytics

import androidx.annotation.Keep

@Keep
@Retention(AnnotationRetention.RUNTIME)
annotation class EnableFirebaseTracking
