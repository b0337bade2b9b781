/*
 * Holds the views of one collection tab row, with its nested page count as a PageCountBinding of
 * its own. It has no bind or inflate, so whoever builds it must pass every view already found.
 */
package nl.garnolin.donaldduck.presentation.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView
import nl.garnolin.donaldduck.components.buttons.download.MiniDownloadButton
import nl.garnolin.donaldduck.components.buttons.favourite.MiniFavouritesButton
import nl.garnolin.donaldduck.components.reading.ReadingProgressBar
import nl.garnolin.donaldduck.components.text.DuckTextView

/** The views of item_collection_tab (a collection tab's row) that CollectionAdapter binds. */
class ItemCollectionTabBinding(
    private val root: ConstraintLayout,
    val downloadButton: MiniDownloadButton,
    val expirationLabel: DuckTextView,
    val favouriteButton: MiniFavouritesButton,
    val imageView: ShapeableImageView,
    val pageCount: PageCountBinding,
    val progress: ReadingProgressBar,
    val title: DuckTextView,
) : ViewBinding {
    /**
     * Returns the row's ConstraintLayout as given to the constructor.
     */
    override fun getRoot(): ConstraintLayout = root
}
