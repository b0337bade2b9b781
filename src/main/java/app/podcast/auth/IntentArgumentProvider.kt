/*
 * Turns one launch argument of a podcast auth gate activity into a no-argument function returning
 * Any. Each call rereads the activity's current intent extras, so nothing is cached. A missing
 * extras bundle or a value of the wrong type ends as IllegalArgumentException.
 */
package app.podcast.auth

import app.navigation2.AuthActionQueue
import nl.garnolin.mcdpg.amalia.audio.playback.auth.intermediate.podcast.PodcastAuthGateActivity

// Reads a required argument from the activity's intent: 0 the podcast intent, otherwise the action queue.
internal class IntentArgumentProvider(
    private val activity: PodcastAuthGateActivity,
    private val argument: Int,
) : () -> Any {

    override fun invoke(): Any {
        // Any argument other than 0, negative values included, selects the action queue branch.
        when (argument) {
            0 -> {
                val extras = activity.intent?.extras ?: throw IllegalArgumentException("No arguments passed")
                return try {
                    extras.get("podcastIntent") as String
                } catch (@Suppress("SwallowedException") e: ClassCastException) {
                    // The ClassCastException is replaced rather than wrapped, so its message and
                    // cause are lost.
                    throw IllegalArgumentException("podcastIntent argument is required.")
                }
            }
            else -> {
                val extras = activity.intent?.extras ?: throw IllegalArgumentException("No arguments passed")
                return try {
                    extras.get("actionQueue") as AuthActionQueue
                } catch (@Suppress("SwallowedException") e: ClassCastException) {
                    throw IllegalArgumentException("actionQueue argument is required.")
                }
            }
        }
    }
}
