package imagesource

import image.AvatarImage

/** What an avatar button shows: the avatar's [image]. Written from its caller (the profile edit form). */
data class AvatarContent(val image: AvatarImage)
