/*
 * Runtime-retained marker annotation EnableChucker; @Keep stops code shrinkers from removing it.
 */
package nl.garnolin.donaldduck.domain

import androidx.annotation.Keep

@Keep
@Retention(AnnotationRetention.RUNTIME)
annotation class EnableChucker
