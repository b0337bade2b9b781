/*
 * The two subscription states, shared by responses and registration requests.
 */
package nl.garnolin.donaldduck.data.push.remote

import androidx.annotation.Keep

@Keep
internal enum class SubscriptionStateResponse {
    SUBSCRIBED,
    UNSUBSCRIBED,
}
