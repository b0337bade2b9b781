package image

/** An avatar's picture: its [style] (may be null) and the URL to load. Written from its caller (the profile edit form). */
data class AvatarImage(val style: Style?, val url: String?)
