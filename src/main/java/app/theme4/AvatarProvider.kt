package app.theme4

import gw.Avatar
import javax.inject.Provider

/** A profile's [avatar] for its picture (used by app/profile/ui ProfileImageContent). */
class AvatarProvider(private val avatar: Avatar) : Provider<Avatar?> {
    override fun get(): Avatar = avatar
}

/** No avatar: the picture shows its placeholder (used by app/profile/ui ProfileImageContent). */
class EmptyProvider : Provider<Avatar?> {
    override fun get(): Avatar? = null
}
