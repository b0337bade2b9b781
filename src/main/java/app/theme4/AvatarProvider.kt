package app.theme4

import gw.Avatar
import javax.inject.Provider

/** A profile's [avatar] for its picture (held nowhere; written from app/profile/ui ProfileImageContent). */
class AvatarProvider(private val avatar: Avatar) : Provider<Avatar?> {
    override fun get(): Avatar = avatar
}

/** No avatar: the picture shows its placeholder (held nowhere; written from app/profile/ui ProfileImageContent). */
class EmptyProvider : Provider<Avatar?> {
    override fun get(): Avatar? = null
}
