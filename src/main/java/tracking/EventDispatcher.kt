/*
 * Sends each player tracking event to the tracker of every registered listener, turning event
 * names into tracker actions. Each dispatch reads the current listeners from ListenerHolder. When
 * the event is a player end, it also launches AudioListenedAction in that listener's own coroutine
 * scope.
 */
package tracking

import app.achievements4.AchievementsHolder
import app.achievements4.AudioListenedAction
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Класс, отвечающий за трансляцию события отслеживания событий, окружающий их взаимодействием с евент холдером и трекером.
 */
internal class EventDispatcher(
    private val listeners: ListenerHolder,
) {
    fun dispatch(event: MCDPGTrackingEvent) {
        // toList() makes a copy, so the loop walks a snapshot of the listeners taken when dispatch
        // starts.
        listeners.listeners.value.toList().forEach { holder ->
            val tracker = holder.tracker
            // Names are matched in lower case with Locale.ROOT, so "Player_Ended" reaches the same
            // branch whatever the device locale. Heartbeats are dropped.
            when (event.name.lowercase(Locale.ROOT)) {
                "player_heartbeat" -> {}
                "player_mini_open_fullscreen" -> tracker.trackAction("audio_player_entered_full_screen", emptyMap())
                else -> {
                    // The event goes out under its original name, not the lower-cased one.
                    tracker.trackAction(
                        event.name,
                        mapOf(
                            "id" to AchievementsHolder.getParameterAsString(event, "player_content_id"),
                            "position" to AchievementsHolder.getParameterAsString(event, "player_position"),
                            "playback_speed" to AchievementsHolder.getParameterAsString(event, "player_playback_speed"),
                            "duration" to AchievementsHolder.getParameterAsString(event, "player_duration"),
                            "mode" to AchievementsHolder.getParameterAsString(event, "player_viewing_mode"),
                        )
                    )

                    if (event.name.lowercase(Locale.ROOT) == "player_ended") {
                        // Runs in the holder's scope, so dispatch returns without waiting for it.
                        holder.scope.launch { AudioListenedAction(holder, event) { } }
                    }
                }
            }
        }
    }

}
