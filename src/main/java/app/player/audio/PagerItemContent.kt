/*
 * Supplies the content of one pager page: it looks up that page's queue item and renders
 * PlayerContent for it, marking it active only when the page equals current.
 */
package app.player.audio

import android.util.Log
import app.playback.actions.CurrentAudioQueueItem
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import account.VideoOwnerState
import app.ui.video.VideoInfo
import app.util3.PlayerContent
import app.ui.NavigationHelper

class PagerItemContent(
   val overlayState: ArrayList<CurrentAudioQueueItem>,
   val current: Int,
   val minW: Boolean,
   val autoPlay: Boolean,
   val showControls: Boolean,
   val actions: VideoInfo,
   val holder: VideoOwnerState
) {
   @Composable
   fun Content(scope: PagerScope, page: Int) {
      // getOrNull returns null for a page past the list's end, so such a page composes nothing
      // instead of throwing.
      val item = overlayState.getOrNull(page)
      if (item != null) {
         item.toString()
         NavigationHelper.log(Log.ERROR, scope)
         PlayerContent(page == current, item.imageUrl, item.id, minW, autoPlay, showControls, actions, holder)
      }
   }
}
