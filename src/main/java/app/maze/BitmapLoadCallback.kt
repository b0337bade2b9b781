package app.maze

/**
 * What a maze board job does when an image it loads fails (kind 0: the second bitmap of
 * MazeBitmapJob): the board stays as it stands; the image is not tried again.
 */
class BitmapLoadCallback(val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
