package collectionitems

import app.buttons.ButtonStyle
import app.norsalor.EditionComicRow
import app.ui.ViewState
import buttons.DownloadButtonLoading
import nl.garnolin.donaldduck.data.comic.ComicResponse

/**
 * An edition's comic as its row on the edition details (app.norsalor.CollectionItemsLoader hands
 * it the favourite button's look and the download button's state, both loading while the
 * favourites load). The comic's reading progress is handed too; no reader of the rows reads one.
 */
fun ComicResponse.toCollectionViewItem(
    favouriteButton: Any = ButtonStyle,
    downloadState: ViewState = DownloadButtonLoading,
    @Suppress("UNUSED_PARAMETER") downloadProgress: Any? = null,
): EditionComicRow = EditionComicRow(id, favouriteButton, downloadState)
