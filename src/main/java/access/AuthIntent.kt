package access

import authcontent.AuthContent
import kotlinx.parcelize.Parcelize

/**
 * Held nowhere in the first commit; written from app.playback3.StreamLoader: the content whose
 * access the auth check asks about, a playable by its id.
 */
@Parcelize
data class AuthIntent(val playableId: String) : AuthContent
