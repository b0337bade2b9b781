package content

/**
 * A loaded image of a thumbnail: its model for the image loader and the action a click on it runs,
 * none when null.
 */
data class ImageValue(val model: Any?, val action: (() -> Unit)?)
