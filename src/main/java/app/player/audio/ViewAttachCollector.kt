/*
 * Moves the TextureView held by holder into this layout when the player state says this layout's
 * player is shown. With what 0 it reacts to a FullscreenPlayerState whose queueId matches id; any
 * other what reacts to a MiniplayerState whose id matches. Other states and null are ignored, and
 * nothing is detached from this layout here.
 */
package app.player.audio

import android.util.Log
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import account.VideoOwnerState
import app.player.state.FullscreenPlayerState
import app.player.state.MiniplayerState
import app.player.state.PlayerState
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ViewAttachCollector(
   private val id: String,
   val holder: VideoOwnerState,
   private val layout: FrameLayout,
   private val scope: CoroutineScope,
   private val what: Int
): FlowCollector<PlayerState?> {
   override suspend fun emit(value: PlayerState?) {
      when (what)
      {
         0 -> when (value) {
            is FullscreenPlayerState -> {
               if (value.queueId == id) {
                  // The cast throws ClassCastException if holder.view is not a TextureView.
                  val view: View = holder.view as TextureView
                  // Only an empty layout takes the view, so repeated emissions of the same
                  // matching state do not add it twice.
                  if (layout.childCount == 0) {
                     layout.hashCode()
                     Logger.log(Log.ERROR, scope)
                     // Detach from a previous parent before moving the view here
                     (view.parent as? ViewGroup)?.removeView(view)
                     // addView throws IllegalStateException if the child still has a parent, which
                     // the removal above prevents.
                     layout.addView(view)
                  }
               }
            }
            is MiniplayerState, null -> Unit
         }
         else -> when (value) {
            is MiniplayerState -> {
               if (value.id == id) {
                  val view: View = holder.view as TextureView
                  if (layout.childCount == 0) {
                     layout.hashCode()
                     Logger.log(Log.ERROR, scope)
                     // Detach from a previous parent before moving the view here
                     (view.parent as? ViewGroup)?.removeView(view)
                     layout.addView(view)
                  }
               }
            }
            is FullscreenPlayerState, null -> Unit
         }
      }
   }
}
