/*
 * Holds two composable bodies, chosen by variant. Variant 0 is a scaffold's content: it works out
 * whether the padding values changed and places the login web view frame under their top padding.
 * Every other variant updates a UI node in place. It sets the materialized modifier, and it sets
 * the compound key hash only for a new node or a changed hash.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package auth.chrometabs

import android.webkit.WebView
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import app.compose.ComposeRuntime
import app.compose.lambda.call
import app.compose.nodes.NodeUpdater
import app.dispatch.end
import app.ui.node.UiNodeSetters
import webview.WebViewLogin

class WebViewContent(
    val variant: Int,
    val payload: Any?,
) : Function3<Any?, Any?, Any?, Unit> {
  @OptIn(InternalComposeApi::class)
  override operator fun invoke(arg1: Any?, arg2: Any?, arg3: Any?) {
    when (variant) {
      0 -> {
        val box = arg1 as PaddingValues
        val composer = arg2 as Composer
        val changed = (arg3 as Number).toInt()
        // When the caller left this parameter's bits unset (mask 0xe gives 0), the composer
        // decides: 4 if box changed, 2 if it did not.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(box)) 4 else 2) else changed
        // Example: changed 0 with an unchanged box gives dirty 2. Under mask 0x5b that is 2, not
        // 18, so the frame is drawn again.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // The frame gets the scaffold content's top padding (a Kotlin call passes no changed flags).
          composer.call { WebViewLogin.WebViewFrame(payload as WebView, box.calculateTopPadding()) }
        }
      }
      else -> {
        val updater = (arg1 as SkippableUpdater<*>).composer
        val composer = arg2 as Composer
        // Fold the 64-bit compound key hash into an Int (this runtime's hash is an Int: widened
        // without its sign, the fold gives it back)
        val keyHashLong = composer.compoundKeyHash.toLong() and 0xFFFFFFFFL
        val keyHash = (keyHashLong xor (keyHashLong ushr 32)).toInt()
        val modifier = composer.materialize(payload as Modifier)
        updater.startReplaceGroup(509942095)
        ComposeRuntime.update(UiNodeSetters.SetModifier, updater, modifier)
        val setKeyHash = UiNodeSetters.SetKeyHash
        // The hash is written only while inserting or when the remembered value differs from it,
        // so an unchanged node is not rewritten.
        if (updater.inserting || updater.rememberedValue() != keyHash) {
          NodeUpdater.setCompositeKeyHash(keyHash, updater, keyHash, setKeyHash)
        }
        updater.end(false)
      }
    }
  }
}
