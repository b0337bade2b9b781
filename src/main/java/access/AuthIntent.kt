package access

import authcontent.AuthContent
import kotlinx.parcelize.Parcelize

/**
 * The content whose access the auth check asks about (app.playback3.StreamLoader), a playable by
 * its id.
 */
@Parcelize
data class AuthIntent(val playableId: String) : AuthContent
