/*
 * One Function1 whose invoke dispatches on functionId to one of seven unrelated handlers, each
 * casting receiver and the argument to the types it expects. Branches 0 and 1 launch work for an
 * interaction node or an IndexViewModel, 2 wraps a Spec in a BoundSpec, 3 builds an OkHttpClient
 * with optional timeouts, and 4 notifies table observers. Branch 5 and the default branch handle
 * player events and media item changes in AmaliaAudioPlayerService. Together they keep the stored
 * playback speed, the current item, analytics and the registered clients in step. Any functionId
 * without its own branch falls into the media-item handler.
 */
package app.coroutines

import android.content.SharedPreferences
import app.analytics.ListenEvent
import app.binding.BoundSpec
import app.binding.SpecBinder
import app.client.PlayerClient
import app.config.TimeoutConfig
import app.events.Deactivated
import app.events.PlayerEvent
import app.events.SpeedChanged
import app.events.StateChanged
import app.holder.CurrentItemHolder
import app.hooks.ClientHook
import app.mapping.AnalyticsIdProvider
import app.mapping.MediaItemMapper
import app.media.AudioItem
import app.model.Spec
import app.network.HttpClientProvider
import app.playback.PlaybackSpeed
import app.registry.ClientRegistry
import app.speed.PlaybackSpeedStore
import app.state.PlaybackWatcher
import app.tasks.ServiceTask
import app.viewmodel.IndexUpdateBlock
import app.viewmodel.IndexViewModel
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AmaliaAudioPlayerService
import androidx.lifecycle.viewModelScope

class PlayerCallbackAdapter(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val functionId: Int,
) : kotlin.jvm.internal.k(arity, flags, owner, boundReceiver, name, signature), kotlin.jvm.functions.Function1 {

    override fun invoke(o: Any?): Any? {
        // Set only in the media-item branch; it stays null when there is no player or no playback
        // parameters.
        var currentSpeed: Float? = null
        when (functionId) {
            0 -> {
                val focused = o as Boolean
                val node = receiver as InteractionNode
                val interactions = node.pressInteractions
                // Gaining focus only calls activate; losing it walks the pending interactions,
                // then calls interactions.a() and deactivate even when interactionSource is null.
                if (focused) {
                    node.activate()
                } else {
                    if (node.interactionSource != null) {
                        val values = interactions.c
                        val metadata = interactions.a
                        val lastGroup = metadata.size - 2
                        if (lastGroup >= 0) {
                            var group = 0
                            // Walks the occupied slots of the map's metadata groups
                            while (true) {
                                var word = metadata[group]
                                if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                    // For the last group, (group - lastGroup) is 0, its inverse is
                                    // -1 and the unsigned shift gives 1, so only 7 slots are
                                    // scanned and the loop ends. For earlier groups the difference
                                    // is negative, the shift gives 0, and 8 slots are scanned.
                                    val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                    for (slot in 0 until slots) {
                                        // A slot counts as occupied when its low metadata byte is
                                        // below 128. The word shifts 8 bits per slot, so each
                                        // slot's byte moves into the low position in turn.
                                        if ((word and 0xffL) < 128L) {
                                            val interaction = values[(group shl 3) + slot] as e0.k
                                            // The value index is group * 8 + slot, matching the 8
                                            // slots per metadata word.
                                            fs.e0_2.A(node.m0(), null, null, InteractionLaunch(node, interaction, null, 0), 3)
                                        }
                                        word = word shr 8
                                    }
                                    if (slots != 8) {
                                        break
                                    }
                                }
                                if (group == lastGroup) {
                                    break
                                }
                                group++
                            }
                        }
                    }
                    // Values are read before interactions.a() runs, so the walk sees the entries
                    // present when focus was lost.
                    interactions.a()
                    node.deactivate()
                }
                return Unit
            }
            1 -> {
                // Any boxed Number is accepted and truncated by toInt, e.g. 2.7 becomes index 2.
                val index = (o as Number).toInt()
                val viewModel = receiver as IndexViewModel
                fs.e0_2.A(viewModel.viewModelScope, null, null, IndexUpdateBlock(viewModel, index, null, 0), 3)
                return Unit
            }
            2 -> {
                val spec = o as Spec
                return BoundSpec(receiver as SpecBinder, spec)
            }
            3 -> {
                val timeouts = o as TimeoutConfig?
                val settings = (receiver as HttpClientProvider).settings
                val client = settings.client
                // A configured settings.client takes priority; otherwise the lazily created
                // default client is the base for a new builder.
                val builder = (client ?: HttpClientProvider.defaultClient.value as okhttp3.OkHttpClient).a()
                builder.a = ClientHook(2)
                // builderConfig.c runs after ClientHook(2) is set and before the timeouts, so a
                // non-null timeout below replaces whatever c put in the same field.
                settings.builderConfig.c(builder)
                // A null TimeoutConfig, or null entries in it, leave those timeouts as the base
                // client and builderConfig set them.
                if (timeouts != null) {
                    val first = timeouts.firstTimeout
                    if (first != null) {
                        val millis = ee.wa_2.d(first.toLong())
                        val unit = TimeUnit.MILLISECONDS
                        builder.x = ci0.e_2.b(millis, unit)
                    }
                    val second = timeouts.secondTimeout
                    if (second != null) {
                        val value = second.toLong()
                        val millis = ee.wa_2.d(value)
                        val unit = TimeUnit.MILLISECONDS
                        builder.b(millis, unit)
                        // The second timeout is applied twice, through builder.b and to builder.z,
                        // with the same millisecond value.
                        builder.z = ci0.e_2.b(ee.wa_2.d(value), unit)
                    }
                }
                return okhttp3.OkHttpClient(builder)
            }
            4 -> {
                val tables = o as Set<*>
                val tracker = receiver as s8.l_2
                val lock: ReentrantLock = tracker.d
                lock.lock()
                val observers: Iterable<*>
                try {
                    // The observer collection is read under tracker.d, and the a(tables) callbacks
                    // run only after the lock is released.
                    observers = mo.r_2.p1(tracker.c.values as Iterable<*>)
                } finally {
                    lock.unlock()
                }
                for (observer in observers) {
                    (observer as s8.r_2).a(tables)
                }
                return Unit
            }
            5 -> {
                val event = o as PlayerEvent
                val service = receiver as AmaliaAudioPlayerService
                val client = service.activeClient()
                val item: AudioItem? = client?.currentMedia()
                when (event) {
                    is SpeedChanged -> {
                        val speed = event.speed
                        service.onSpeedChanged(item, speed)
                        val store = (service.speedStore as kotlin.Lazy).value as PlaybackSpeedStore
                        val type = item?.type()
                        val speedState = store.speedState
                        // A null type means there is no current item, so nothing is stored.
                        // Ordinal 1 is also skipped; the default branch treats it as radio at 1.0.
                        when (type?.ordinal) {
                            null -> {}
                            // The speed is stored and persisted only when it differs from the
                            // current value, so repeated events with the same speed write no
                            // preferences.
                            0, 2 -> if ((speedState.value as PlaybackSpeed).speed.compareTo(speed) != 0) {
                                speedState.k(null, PlaybackSpeed(speed))
                                val editor: SharedPreferences.Editor = store.preferences.sharedPreferences.edit()
                                editor.putFloat("amalia_audio_playback_speed", speed)
                                editor.apply()
                            }
                            1 -> {}
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    is StateChanged -> {
                        // Only state 3 enables the watcher; the default branch disables it on
                        // every item change.
                        if (event.state == 3) {
                            val watcher = (service.stateTracker as kotlin.Lazy).value as PlaybackWatcher
                            watcher.enabled = true
                            watcher.refresh()
                        }
                    }
                    else -> {}
                }
                // Every PlayerEvent, of any type, is forwarded to the active client, if any, after
                // the service-side handling above.
                service.activeClient()?.onEvent(event)
                return Unit
            }
            else -> {
                val mediaItem = o as x5.f0_2?
                val service = receiver as AmaliaAudioPlayerService
                // A null media item, or one the mapper maps to null, clears the current item and
                // skips analytics and speed handling.
                val mediaContent: AudioItem? = if (mediaItem == null) {
                    null
                } else {
                    val mapper = (service.mediaMapper as kotlin.Lazy).value as MediaItemMapper
                    mapper.map(mediaItem)
                }
                if (mediaContent != null) {
                    val ids = (service.analyticsIds as kotlin.Lazy).value as AnalyticsIdProvider
                    val itemId = mediaContent.itemId
                    val mediaType = when (mediaContent.type().ordinal) {
                        0 -> "podcast"
                        1 -> "radio"
                        2 -> "article_audio"
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val analyticsId = ids.idFor(mediaContent)
                    // Missing text fields are sent as empty strings.
                    val title = mediaContent.title ?: ""
                    val description = mediaContent.description ?: ""
                    val sourceName = mediaContent.sourceName ?: ""
                    val flagged = mediaContent.flagged
                    val eventTimestamp = System.currentTimeMillis()
                    val listenEvent = ListenEvent(analyticsId, itemId, mediaType, title, description, sourceName, eventTimestamp, flagged)
                    fs.e0_2.A(service.serviceScope, null, null, ServiceTask(service, listenEvent, null, 12), 3)
                    ((service.currentItemHolder as kotlin.Lazy).value as CurrentItemHolder).current.j(mediaContent)
                    val store = (service.speedStore as kotlin.Lazy).value as PlaybackSpeedStore
                    val type = mediaContent.type()
                    // Radio always plays at normal speed; other types use the stored speed
                    val targetSpeed = when (type.ordinal) {
                        0 -> (store.speedSource.flow.value as PlaybackSpeed).speed
                        1 -> 1.0f
                        2 -> (store.speedSource.flow.value as PlaybackSpeed).speed
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val player = service.player
                    if (player != null) {
                        val parameters = player.a2()
                        if (parameters != null) {
                            currentSpeed = parameters.a
                        }
                    }
                    // Example: a player at 1.5 with a radio item gives a target of 1.0, so
                    // H1(1.0f) is called. With no player, currentSpeed stays null and the
                    // null-safe call does nothing.
                    if (currentSpeed != targetSpeed) {
                        val target: ac.i_2? = service.player
                        target?.H1(targetSpeed)
                    }
                    // SpeedChanged and onSpeedChanged are issued for every mapped item, even when
                    // the speed already matched.
                    service.activeClient()?.onEvent(SpeedChanged(targetSpeed))
                    service.onSpeedChanged(mediaContent, targetSpeed)
                } else {
                    ((service.currentItemHolder as kotlin.Lazy).value as CurrentItemHolder).current.j(null)
                }
                val activeClient = service.activeClient()
                val registry = (service.clientRegistry as kotlin.Lazy).value as ClientRegistry
                val others = mo.r_2.q1(mo.r_2.p1(registry.clients.values as Iterable<*>))
                (others as MutableCollection<Any?>).remove(activeClient)
                for (other in others) {
                    (other as PlayerClient).onEvent(Deactivated)
                }
                val watcher = (service.stateTracker as kotlin.Lazy).value as PlaybackWatcher
                // Disabled after every item change, including a cleared item.
                watcher.enabled = false
                watcher.refresh()
                return Unit
            }
        }
    }
}
