package imagesource

import image.AvatarImage

/** What an avatar button shows: the avatar's [image] (the profile edit form's). */
data class AvatarContent(val image: AvatarImage)
