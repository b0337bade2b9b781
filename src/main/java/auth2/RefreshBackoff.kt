/*
 * Holds a single expiry time as a Date, visible only within this module.
 */
package auth2

import java.util.Date

internal data class RefreshBackoff(
    val expiry: Date
)
