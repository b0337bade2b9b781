package account

import android.view.View
import android.widget.FrameLayout
import app.player.audio.AttachCollectJob
import app.player.state.PlayerState
import app.profile2.ProfileRepository
import app.video.TextureViewProviderHolder
import java.util.concurrent.ConcurrentHashMap
import koinwrapper.AmaliaKoinWrapper
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import player.PlayerController
import ui.text.ClosableScope

/**
 * The repositories' store of data flows, one per key: the first caller of a key starts its flow in
 * [scope], later callers of the same key share it, and removing the key (when its owner closes or
 * clears its cache entry) makes the next caller load afresh. The component builds one per
 * repository, over the profile repository whose data the flows carry.
 *
 * The players' video owner as well (app.util3's PlayerContent and MiniPlayerContent): [flow] tells
 * which player shows the item played, [view] is the view its video is drawn on, and [attach] moves
 * that view into the player's layout while it shows the item; both come from the audio SDK's
 * Koin, which holds the player's controller and the service's texture view.
 */
class VideoOwnerState(val profileRepository: ProfileRepository, val scope: ClosableScope) {
    private val flows = ConcurrentHashMap<String, Flow<Any?>>()

    /** The shared flow under [key], built by [block] for the first caller. */
    fun observe(key: String, block: suspend FlowCollector<Any?>.() -> Unit): Flow<Any?> =
        flows.getOrPut(key) { flow(block).shareIn(scope, SharingStarted.Lazily, 1) }

    /** The shared flow under [key], holding what [block] loads for that key; null [block] loads nothing. */
    @Suppress("UNCHECKED_CAST")
    fun <T> open(key: String, block: (suspend (String) -> T)?): Flow<T> =
        observe(key) { if (block != null) emit(block(key)) } as Flow<T>

    /** Drops the flow under [key]. */
    fun remove(key: String) {
        flows.remove(key)
    }

    /** The name some owners drop their key by when they close; the same as [remove]. */
    fun release(key: String) = remove(key)

    /** The name some owners drop their key by when they close; the same as [remove]. */
    fun end(key: String) = remove(key)

    /** Which player shows the item played: the audio SDK's player controller's state. */
    val flow: Flow<PlayerState?>
        get() = AmaliaKoinWrapper.current().requireKoin("VideoOwnerState").get<PlayerController>().playerState

    /** The view the player service draws the video on; null while it has none. */
    val view: View?
        get() = AmaliaKoinWrapper.current().requireKoin("VideoOwnerState").get<TextureViewProviderHolder>().textureView

    /** Moves [view] into [layout] whenever the full player shows the queue item [queueId], until cancelled. */
    suspend fun attach(queueId: String, layout: FrameLayout) = coroutineScope {
        AttachCollectJob(this@VideoOwnerState, queueId, layout, 0).run(this)
    }
}
