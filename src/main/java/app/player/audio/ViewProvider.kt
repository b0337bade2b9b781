/*
 * Returns the same prebuilt FrameLayout on every call, ignoring the Context passed in.
 */
package app.player.audio

import android.content.Context
import android.widget.FrameLayout

class ViewProvider(
    private val layout: FrameLayout,
    type: Int
): (Context) -> FrameLayout {
    override fun invoke(context: Context): FrameLayout = layout
}
