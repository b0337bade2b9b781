package nl.garnolin.donaldduck.domain.reader

import resources.CloseableResource
import usecase.UseCase

class ReaderInfoLoaders(
    val editionInfoLoader: UseCase,
    val comicInfoLoader: UseCase,
    val recommendationInfoLoader: UseCase
) : AutoCloseable {

    /**
     * Holds at most one resource. Set it through replace so the previous one gets closed.
     */
    var closeable: CloseableResource? = null

    // Closes the current resource before holding the new one.
    fun replace(closeable: CloseableResource?) {
        this.closeable?.close()
        this.closeable = closeable
    }

    /**
     * Leaves the field null afterwards.
     */
    override fun close() {
        closeable?.close()
        replace(null)
    }
}
