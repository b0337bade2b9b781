/*
 * Reads one required argument from the gate activity's launching intent, chosen by variant: 0
 * gives the contentType extra as MCDPGAuthContent, and any other value gives the actionQueue extra
 * as AmaliaAuthActionQueue. A missing extras bundle, or a value of the wrong type, becomes an
 * IllegalArgumentException.
 */
package app.bootstrap

import kotlin.jvm.functions.Function0
import app.navigation2.AuthActionQueue as AmaliaAuthActionQueue
import authcontent.AuthContent as MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity

internal class IntentArgumentProvider(
    hostActivity: AmaliaAuthGateActivity,
    public val activity: AmaliaAuthGateActivity,
    public val variant: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        when (variant) {
            0 -> {
                val extras = activity.intent?.extras ?: throw IllegalArgumentException("No arguments passed")
                val value: Any? = extras["contentType"]
                try {
                    // A null or absent contentType hits the elvis throw; a value of another class
                    // raises ClassCastException, which is caught below and rethrown with the same
                    // message.
                    return value as MCDPGAuthContent? ?: throw IllegalArgumentException("contentType argument is required.")
                } catch (e: ClassCastException) {
                    throw IllegalArgumentException("contentType argument is required.")
                }
            }
            else -> {
                val extras2 = activity.intent?.extras ?: throw IllegalArgumentException("No arguments passed")
                val value2: Any? = extras2["actionQueue"]
                try {
                    return (value2 as AmaliaAuthActionQueue)
                } catch (e: ClassCastException) {
                    throw IllegalArgumentException("actionQueue argument is required.")
                }
            }
        }
    }

}
