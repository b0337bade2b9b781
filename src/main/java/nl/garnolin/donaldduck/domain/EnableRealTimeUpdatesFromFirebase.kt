package nl.garnolin.donaldduck.domain

import androidx.annotation.Keep

/**
 * Marks a function that can be evaluated on a real time basis by listening on firebase realtime changes
 */
@Keep
annotation class EnableRealTimeUpdatesFromFirebase
