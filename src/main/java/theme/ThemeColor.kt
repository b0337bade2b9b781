package theme

import androidx.annotation.ColorRes

/**
 * A colour of the audio SDK's theme, as a colour resource that is resolved against the context it
 * is drawn in (used by AmaliaAudioPlaybackModule's premium message colours).
 */
data class ThemeColor(@ColorRes val resId: Int)
