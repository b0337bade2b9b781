package app.theme4

import app.privovan.result.Loading
import app.privovan.result.Success
import app.ui.ThumbnailContent
import kw.AvatarContent
import profile.Profile

/** A thumbnail of the avatar: the profile named as the avatar, its picture the avatar's image. */
fun AvatarThumbnailContent(avatar: AvatarContent): ThumbnailContent = Success(
    Profile(
        id = avatar.name,
        name = avatar.name,
        avatarId = avatar.image.url,
        avatarName = avatar.image.description,
        avatarUrl = avatar.image.url,
    ),
)

/** A thumbnail still loading: the placeholder. */
fun PlaceholderThumbnailContent(): ThumbnailContent = Loading()
