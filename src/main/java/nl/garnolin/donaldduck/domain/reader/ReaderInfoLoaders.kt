/*
 * Holds three lazy loaders and one swappable resource that replace and close release in turn.
 */
package nl.garnolin.donaldduck.domain.reader

import dagger.Lazy


class ReaderInfoLoaders(
    val editionInfoLoader: Lazy<*>,
    val comicInfoLoader: Lazy<*>,
    val recommendationInfoLoader: Lazy<*>
) : AutoCloseable {

    var closeable: AutoCloseable? = null

    // Closes the current resource before holding the new one.
    fun replace(closeable: AutoCloseable?) {
        this.closeable?.close()
        this.closeable = closeable
    }

    override fun close() {
        closeable?.close()
        // Clearing it stops a later close or replace from closing the same resource twice.
        closeable = null
    }
}
