package app.image

/** An image to show, by its address; none when [url] is null (held nowhere in the first commit). */
data class ImageSource(val url: String?)
