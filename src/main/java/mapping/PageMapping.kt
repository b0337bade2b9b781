package mapping

import app.db.Bounds
import app.db.PageInfoEntity
import app.db.PageWithPanels
import app.db.PanelInfoEntity
import nl.garnolin.donaldduck.data.page.PageResponse
import java.io.File

/**
 * A comic's pages as the downloads database stores them (ComicDownloadManager.saveComic). The
 * page's images are where DownloadWorker puts them: in the page's own folder (named by its id) of
 * [folder]; a panel's click area runs from (x, y) over its width and height.
 */
object PageMapping {
    fun toEntities(comicId: String, pages: List<PageResponse>, folder: File): List<PageWithPanels> = pages.map { page ->
        val pageFolder = File(folder, page.id)
        PageWithPanels(
            PageInfoEntity(page.id, comicId, page.mediaPackage.id, page.mediaPackage.url, File(pageFolder, page.imageFileName).path, page.endNode),
            page.panels.map { panel ->
                val area = panel.clickArea
                PanelInfoEntity(panel.id, page.id, File(pageFolder, panel.imageFileName).path, Bounds(area.x, area.y, area.x + area.width, area.y + area.height))
            }
        )
    }
}
