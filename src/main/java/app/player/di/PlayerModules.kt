package app.player.di

import android.content.Context
import app.audio.AudioModuleHolder
import app.player.AudioServiceClient
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import app.listeners.ServiceListener
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule
import org.koin.core.scope.Scope
import app.service.registry.ServiceRegistry
import app.playback.PlaybackProviders
import app.player.ServiceState
import app.player.session.PlayerConfig
import app.session3.ScopedStateFactory
import app.session3.SessionSource
import playback.PlaybackCache

/**
 * Definition functions selected by [id].
 *
 * Ids 0 to 27 create player dependencies from a Koin [Scope] and its parameters.
 * Id 28 counts thread context elements, any other id finds the first one.
 */
public class PlayerDefinitions(public val id: Int) : (Any?, Any?) -> Any? {

    /**
     * For ids 0 to 27, first must be the Koin Scope and second is ignored. Any other first value
     * fails the cast with ClassCastException.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // An id outside 0 to 28 falls through to the else branch, which casts first to
        // ThreadContextElement. A Scope passed there throws instead of building a dependency.
        return when (id) {
            1 -> SessionSource()

            3 -> {
                val scope = first as Scope
                ScopedStateFactory(
                    scope.get<SessionSource>(),
                    scope.get<PlayerConfig>(),
                )
            }

            2 -> {
                val scope = first as Scope
                AudioModuleHolder(scope.get<AmaliaPlayerAudioModule>())
            }

            4 -> ServiceState()

            6 -> {
                val scope = first as Scope
                PlaybackCache(scope.get<PlaybackProviders>())
            }

            8 -> {
                val scope = first as Scope
                AudioServiceClient(
                    scope.get<Context>(),
                    scope.get<ServiceListener>(),
                )
            }

            24 -> {
                val scope = first as Scope
                // Throws IllegalStateException when nothing is registered for the class. A
                // registered service of another type fails the cast below with ClassCastException.
                val registered = scope.get<ServiceRegistry>()
                    .findService(AmaliaPlayerAudioModule::class)
                    ?: error("No module registered for ${AmaliaPlayerAudioModule::class}")
                registered as AmaliaPlayerAudioModule
            }

            // Ids that wait (PlayerDefinitionsWaiting.kt) would fall through to the else branch,
            // which casts first (a Scope) to ThreadContextElement: they throw instead.
            0, 5, 7, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 25, 26, 27 -> throw IllegalStateException("PlayerDefinitions id $id waits (PlayerDefinitionsWaiting.kt)")

            // first is the running count or a previously kept element. When second is a
            // ThreadContextElement: first null or non-Int gives 2, first 3 gives 4, and first 0
            // gives the element itself. For any other second, including null, first is returned
            // unchanged.
            28 -> {
                // Counts thread context elements; a count of 0 is replaced by the element itself.
                var countOrElement = first
                val element = second as CoroutineContext.Element?
                if (element is ThreadContextElement<*>) {
                    // A non-Int first, such as an element kept from an earlier step, counts as
                    // one, so this element brings the total to two.
                    val count = (first as? Int) ?: 1
                    countOrElement = if (count == 0) element else count + 1
                }
                countOrElement
            }

            else -> {
                // Keeps the first thread context element found.
                val found = first as ThreadContextElement<*>?
                val element = second as CoroutineContext.Element?
                found ?: element as? ThreadContextElement<*>
            }
        }
    }
}
