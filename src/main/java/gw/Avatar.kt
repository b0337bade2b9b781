package gw

/** A profile's avatar (app/profile/ui's contents read its name and image). */
data class Avatar(val name: String?, val image: String?)
