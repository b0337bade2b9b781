/*
 * Marker annotation with no parameters, kept through code shrinking by @Keep.
 */
package nl.garnolin.donaldduck.domain

import androidx.annotation.Keep

@Keep
annotation class EnableTemptation
