package kw

import gw.AvatarImage

/** What a profile thumbnail shows: the avatar's [image] and the profile's [name]. */
data class AvatarContent(val image: AvatarImage, val name: String)
