package authaction

import authcontent.AuthContent
import kotlinx.parcelize.Parcelize

/** A podcast's audio to play once the auth gate lets it pass: the url of its episode. */
@Parcelize
data class PodcastAudioAction(val url: String) : AuthContent
