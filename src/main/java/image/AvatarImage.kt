package image

/** An avatar's picture: its [style] (may be null) and the URL to load (the profile edit form's). */
data class AvatarImage(val style: Style?, val url: String?)
