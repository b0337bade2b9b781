@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.achievements

import android.app.Activity
import app.lifecycle2.ForceUpdateLifecycleCallbacks
import app.notices.Notice
import app.notices.dialog.NoticeDialogPresenter
import app.notices.dialog.ShowNoticeRunnable
import app.player.notification.NowPlayingUpdate
import app.player.state.ActivePlayerState
import app.player.state.PlayerState
import app.settings.ForceUpdateWriteTask
import app.source.SourceModel
import app.source.state.SourceStateHolder
import app.source.ui.SourceUiModel
import app.flow2.h_2
import app.flow2.j_2
import app.flow2.k
import app.flow2.l_2
import e6.y_2
import g5.b_2
import g5.e_2
import kotlinx.coroutines.flow.MutableStateFlow
import app.state.b1_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AmaliaAudioPlayerService

/**
 * Flow collector whose behaviour is selected by [variant];
 * [target] and [extra] hold the objects the selected variant works on.
 */
class MappedFlowCollector(
    val target: Any?,
    val extra: Any?,
    val variant: Int,
) : FlowCollector<Any?> {

    /** Runs [action] for every value, then passes the value on to [collector]. */
    constructor(collector: FlowCollector<Any?>, action: suspend (Any?) -> Unit) : this(collector, action, 4)

    /** Passes values on to [collector] as long as [predicate] holds. */
    constructor(predicate: suspend (Any?) -> Boolean, collector: FlowCollector<Any?>) : this(collector, predicate, 2)

    override suspend fun emit(value: Any?) {
        when (variant) {
            // Emits the repository's cached items, or null when there are none.
            0 -> {
                val collector = target as FlowCollector<Any?>
                val items = (extra as AchievementsRepository).cachedItems
                // An empty collection is sent on as null.
                collector.emit(if (!items.isEmpty()) items else null)
            }
            // Tracks the ongoing interactions and publishes whether any is active.
            1 -> {
                val interaction = value as h_2
                val interactions = target as ArrayList<Any?>
                // k values are added and l_2 or j_2 values remove the object they hold. Any other
                // value only republishes the current state.
                if (interaction is k) {
                    interactions.add(interaction)
                } else if (interaction is l_2) {
                    interactions.remove(interaction.a)
                } else if (interaction is j_2) {
                    interactions.remove(interaction.a())
                }
                (extra as b1_2).value = !interactions.isEmpty()
            }
            // Stops the flow at the first value that fails the predicate.
            2 -> {
                val predicate = extra as suspend (Any?) -> Boolean
                if (!predicate(value)) {
                    // The failing value is never forwarded. The exception carries this collector
                    // so the owning operator can end collection without an error.
                    throw AbortFlowException(this)
                }
                (target as FlowCollector<Any?>).emit(value)
            }
            // Stores the first value matching the predicate and stops the flow.
            3 -> {
                val predicate = target as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (extra as Ref.ObjectRef<Any?>).element = value
                    // Values before the first match are dropped. With no match the ref keeps
                    // whatever it held before.
                    throw AbortFlowException(this)
                }
            }
            // The action runs before forwarding, so if it throws, the value is not emitted.
            4 -> {
                val collector = target as FlowCollector<Any?>
                (extra as suspend (Any?) -> Unit).invoke(value)
                collector.emit(value)
            }
            // Stores the force update flag unless the activity is excluded.
            5 -> {
                val forceUpdate = value as Boolean
                val callbacks = target as ForceUpdateLifecycleCallbacks
                // A false value never clears the stored flag, and ignored activities never set it.
                if (forceUpdate && !callbacks.ignoredActivities.contains((extra as Activity).javaClass)) {
                    val settings = callbacks.settings
                    settings.update("force_update_key", ForceUpdateWriteTask(settings, null))
                }
            }
            // Shows the notices that are not dismissed yet on the UI thread.
            6 -> {
                val notices = value as List<Notice>?
                val pending = notices?.filter { notice ->
                    val status = notice.status
                    // Notices without a status count as not pending.
                    status != null && !status.isDismissed
                }
                if (pending != null && !pending.isEmpty()) {
                    // One pending notice gives [label]. Three give [first label, 2], meaning the
                    // first plus two more.
                    val labels = if (pending.size == 1) {
                        listOf(pending.first().label)
                    } else {
                        listOf(pending.first().label, pending.size - 1)
                    }
                    val title = Notice.title(pending.first())
                    // The title comes from the first pending notice, but the link comes from the
                    // first pending notice that has one.
                    val link = pending.firstOrNull { it.link != null }?.link
                    val activity = extra as Activity
                    val presenter = target as NoticeDialogPresenter
                    // Emit may run off the main thread, and the dialog must be shown on it.
                    activity.runOnUiThread(ShowNoticeRunnable(activity, title, presenter, labels, link))
                }
            }
            // Publishes the source combined with the holder's settings, or null without a source.
            7 -> {
                val source = value as SourceModel?
                val state = target as MutableStateFlow<SourceUiModel?>
                val holder = extra as SourceStateHolder
                var model: SourceUiModel? = null
                // A null source publishes null, replacing any earlier model.
                if (source != null) {
                    val settings = holder.settings
                    model = SourceUiModel(source, settings.primary, settings.secondary, settings.tertiary)
                }
                state.value = model
            }
            // Forwards the active playback state together with the player position.
            8 -> {
                val state = value as PlayerState
                val service = target as AmaliaAudioPlayerService
                val notifier = service.nowPlayingNotifier
                // Inactive states, or a service without a notifier, produce no update.
                if (state is ActivePlayerState && notifier != null) {
                    notifier.update(NowPlayingUpdate(state.mediaId, state.title, state.subtitle, (extra as y_2).w1()))
                }
            }
            // Emits the preference value stored under the key.
            else -> {
                val collector = target as FlowCollector<Any?>
                collector.emit((value as b_2).c(extra as e_2))
            }
        }
    }
}
