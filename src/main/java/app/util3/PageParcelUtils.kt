/*
 * Converts page responses into Page and PanelInfo models tied to files under a root folder, and
 * deep-copies Parcelables by writing them to a Parcel and reading them back. Copies pass through
 * unwrapMediaItem before writing and after reading, so on SDK 21 and 22 media items are rebuilt
 * from their description fields. File availability is read from disk once, at conversion time.
 */
package app.util3

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import androidx.media3.common.util.Util
import app.comic.model.Coordinate
import app.comic.model.InteractivePanelInfo
import app.comic.model.Page
import app.comic.model.PanelInfo
import app.comic.model.SimpleClickArea
import nl.garnolin.donaldduck.data.page.PageResponse
import nl.garnolin.donaldduck.data.page.RectResponse
import java.io.File

/**
 * A null item gives null. The creator must read the layout that the item's writeToParcel writes,
 * or the rebuilt object is wrong or the read fails; the Parcel is recycled even when that read
 * throws.
 */
fun deepCopyParcelable(item: Parcelable?, creator: Parcelable.Creator<*>): Parcelable? {
    if (item == null) return null
    val unwrapped = unwrapMediaItem(item) as Parcelable
    val p = Parcel.obtain()
    return try {
        unwrapped.writeToParcel(p, 0)
        // Writing leaves the position at the end, so it is reset to make reading start at the
        // first written byte.
        p.setDataPosition(0)
        val creatorCasted = creator as Parcelable.Creator<Parcelable>
        val reconstructed = creatorCasted.createFromParcel(p)
        unwrapMediaItem(reconstructed) as Parcelable
    } finally {
        p.recycle()
    }
}

/**
 * A null list gives null; each element is copied with the same creator, null elements stay null,
 * and order and size are kept.
 */
fun copyParcelableList(list: List<Parcelable?>?, creator: Parcelable.Creator<*>): ArrayList<Parcelable?>? {
    if (list == null) return null
    val newList = ArrayList<Parcelable?>()
    for (i in 0 until list.size) { newList.add(deepCopyParcelable(list[i], creator)) }
    return newList
}

fun unwrapMediaItem(item: Parcelable): Any {
    // Items are rebuilt only when the SDK level is 21 or 22. Otherwise the same instance is returned.
    if (Util.SDK_INT in 21 until 23) {
        if (item is MediaBrowserCompat.MediaItem) {
            val wrapped = item as MediaBrowserCompat.MediaItem
            val oldDescription = wrapped.description
            // Copies each description field into a fresh builder and keeps the item's flags.
            val description = MediaDescriptionCompat.Builder().setMediaId(oldDescription.mediaId).setTitle(oldDescription.title).setSubtitle(oldDescription.subtitle).setDescription(oldDescription.description).setIconBitmap(oldDescription.iconBitmap).setIconUri(oldDescription.iconUri).setExtras(oldDescription.extras).setMediaUri(oldDescription.mediaUri).build()
            return MediaBrowserCompat.MediaItem(description, wrapped.flags)
        } else if (item is MediaDescriptionCompat) {
            val old = (item as MediaDescriptionCompat)
            return MediaDescriptionCompat.Builder().setMediaId(old.mediaId).setTitle(old.title).setSubtitle(old.subtitle).setDescription(old.description).setIconBitmap(old.iconBitmap).setIconUri(old.iconUri).setExtras(old.extras).setMediaUri(old.mediaUri).build()
        }
    }
    return item
}

fun PageResponse.toPageNode(rootPath: String): Page {
    // For rootPath "/data", id 7 and imageFileName "p.png" the page file is "/data/7/p.png"; panel
    // files sit in the same folder.
    val name = "$id/${imageFileName}"
    val baseFile = File(rootPath, name)

    return Page(id, mediaPackage.id, mediaPackage.url, baseFile.exists(), baseFile.path, panels.map { panel ->
        val parentPath = "$rootPath/$id"
        val panelFile = File(parentPath, panel.imageFileName)
        PanelInfo(panel.id, panelFile.exists(), panelFile.path, panel.clickArea.toRect())
    }, endNode)
}

/**
 * Turns origin plus size into two corners: x 10, y 20, width 30, height 40 give (10, 20) and (40,
 * 60).
 */
fun RectResponse.toRect(): SimpleClickArea = SimpleClickArea(Coordinate(x, y), Coordinate(x + width, y + height))

/**
 * The panel with room for its choices and click areas (PanelMerger fills them), none yet; it ends
 * the path when its page does. Used by PanelMerger.
 */
fun PanelInfo.toInteractivePanel(isLastPage: Boolean): InteractivePanelInfo =
    InteractivePanelInfo(id, isAvailable, imageFilePath, clickArea, emptyList(), isLastPage)
