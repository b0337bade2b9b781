/*
 * Collects holder.flow into a ViewAttachCollector built from these same fields, suspending until
 * the flow completes or the caller is cancelled.
 */
package app.player.audio

import android.widget.FrameLayout
import account.VideoOwnerState
import kotlinx.coroutines.CoroutineScope

class AttachCollectJob(val holder: VideoOwnerState, private val id: String, private val layout: FrameLayout, private val what: Int) {
   suspend fun run(scope: CoroutineScope) {
      holder.flow.collect(ViewAttachCollector(id, holder, layout, scope, what))
   }
}
