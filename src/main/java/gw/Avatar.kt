package gw

/** A profile's avatar (held nowhere; written from app/profile/ui's contents, which read its name and image). */
data class Avatar(val name: String?, val image: String?)
