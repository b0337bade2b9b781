package theme

import androidx.annotation.ColorRes

/**
 * Held nowhere in the first commit; written from AmaliaAudioPlaybackModule's premium message
 * colours: a colour of the audio SDK's theme, as a colour resource that is resolved against the
 * context it is drawn in.
 */
data class ThemeColor(@ColorRes val resId: Int)
