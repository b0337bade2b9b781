package auth.chrometabs

import android.webkit.WebView
import androidx.compose.runtime.Composer
import app.state.y_2
import webview.WebViewLogin

class WebViewContent(
    val variant: Int,
    val payload: Any?,
) : Function3<Any?, Any?, Any?, Unit> {
  override operator fun invoke(arg1: Any?, arg2: Any?, arg3: Any?) {
    when (variant) {
      0 -> {
        val box = arg1 as g0.g1_2
        val composer = arg2 as Composer
        val changed = (arg3 as Number).toInt()
        // When the caller left the box bits (0xe) at zero, they are filled in: 4 if the composer
        // reports the box changed, otherwise 2.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.f(box)) 4 else 2) else changed
        // Skip when the dirty flags show no changed input and the composer allows skipping.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          WebViewLogin.WebViewFrame(payload as WebView, box.d(), composer, 8)
        }
      }
      else -> {
        val updater = (arg1 as j1.f2_2).a
        val composer = arg2 as Composer
        // Fold the 64-bit compound key hash into an Int
        val keyHashLong = composer.T
        // e.g. 0x0000000100000002 folds to 0x00000003.
        val keyHash = (keyHashLong xor (keyHashLong ushr 32)).toInt()
        val modifier = r3.q_2.s(composer, payload as androidx.compose.ui.Modifier)
        updater.X(509942095)
        y_2.z(androidx.compose.ui.node.ComposeUiNode.SetModifier, updater, modifier)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        // The key hash is written on insert, or when the stored value differs from it.
        if (updater.S || updater.K() != keyHash) {
          ny.b_2.B(keyHash, updater, keyHash, setKeyHash)
        }
        updater.p(false)
      }
    }
  }
}
