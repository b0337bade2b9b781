package mapping

/** Held nowhere in the first commit; written from ComicDownloadManager.saveComic. */
object BooleanMapping {
    /** A missing flag counts as false. */
    fun isTrue(value: Boolean?): Boolean = value == true
}
