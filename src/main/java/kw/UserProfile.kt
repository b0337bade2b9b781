package kw

import gw.Avatar

/** A profile as its header shows it (app/profile/ui's header and image contents): its name and avatar. */
data class UserProfile(val name: String?, val avatar: Avatar?)
