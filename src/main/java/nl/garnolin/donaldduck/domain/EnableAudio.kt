/*
 * Runtime-retained marker annotation, kept through code shrinking.
 */
package nl.garnolin.donaldduck.domain

import androidx.annotation.Keep

@Keep
@Retention(AnnotationRetention.RUNTIME)
annotation class EnableAudio
