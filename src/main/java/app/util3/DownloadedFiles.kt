package app.util3

import app.db.ComicInfoWithPagesAndPanels
import java.io.File

/**
 * How much of a stored comic is downloaded, in percent: the share of its pages whose image file is
 * there (DownloadWorker stores each page's images in its folder). A comic without pages has nothing
 * left to download (100). Used by LocalItemMapper.
 */
fun ComicInfoWithPagesAndPanels.availablePages(): Int =
    if (pages.isEmpty()) 100 else pages.count { isFileDownloaded(it.page.imageFilePath) } * 100 / pages.size

/** True when the file at [path] is there (LocalItemMapper reads an edition's cover). */
fun isFileDownloaded(path: String): Boolean = File(path).isFile
