package app.image

/** An image to show, by its address; none when [url] is null. */
data class ImageSource(val url: String?)
