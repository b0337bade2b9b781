package mapping

/** A stored flag as ComicDownloadManager.saveComic reads it. */
object BooleanMapping {
    /** A missing flag counts as false. */
    fun isTrue(value: Boolean?): Boolean = value == true
}
