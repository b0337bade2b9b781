package personalized

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import android.os.Bundle
import nl.garnolin.donaldduck.domain.collection.CollectionNavArgs
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.presentation.R

/**
 * The directions that the details screens navigate by (used by ComicDetailsHandler).
 */
object DeepLinkFactory {
    /**
     * The reader in [mode] (the action to_reader, as NavTargets.reader), scoped to the tags of the
     * filter item the details were opened from ([title]; null when there was none): the reader's
     * arguments readerMode and scopedTagId (ReaderActivityArgs).
     */
    fun readerOptions(mode: ReaderMode, title: String?): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.to_reader
        override val arguments: Bundle = bundleOf("readerMode" to mode, "scopedTagId" to title)
    }

    /**
     * The collection with [args] (the action to_collection; the edition details call it
     * ReaderNavArgs.forCollection), its back label [backText]: the collection's arguments
     * collectionNavArgs and title (CollectionFragmentArgs).
     */
    fun collectionOptions(args: CollectionNavArgs, backText: String): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.to_collection
        override val arguments: Bundle = bundleOf("collectionNavArgs" to args, "title" to backText)
    }
}
