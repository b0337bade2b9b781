/*
 * Holds an image URI with its width and height, printed under the label Image.
 */
package app.model2

data class Image2(
    val uri: String,
    val width: Int,
    val height: Int
) {
    override fun toString(): String = "Image(uri=$uri, width=$width, height=$height)"
}
