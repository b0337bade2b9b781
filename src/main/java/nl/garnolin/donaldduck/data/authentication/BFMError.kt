/*
 * Error payload pairing a numeric error code with a message string; @Keep preserves it under
 * shrinking.
 */
package nl.garnolin.donaldduck.data.authentication

import androidx.annotation.Keep

@Keep
internal data class BFMError(
    val errorCode: Int,
    val message: String
)
