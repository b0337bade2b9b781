package gw

/** An avatar's picture for a profile thumbnail: its [style], the URL and what a reader says of it. */
data class AvatarImage(val style: Int, val url: String?, val description: String)
