/*
 * Holds the loaders used to set up a reader and owns at most one releasable resource at a time.
 * replaceCloseable and close share the closeable field: each releases the held value by its
 * runtime type, then stores the next value or null.
 */
package app.interactive

import android.content.ContentProviderClient
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import dagger.Lazy
import download.state.ReaderCloseable
import nl.garnolin.donaldduck.domain.reader.ReaderInfoLoaders
import java.util.concurrent.ExecutorService

/**
 * The Lazy fields put off building each loader until get is called on it.
 */
class ReaderResources(
    val readerConfigUseCase: ReaderInfoLoaders,
    val startPageIdUseCase: Lazy<*>,
    val addOfflineComic: Lazy<ReaderCloseable>,
    val addOfflineEdition: Lazy<ReaderCloseable>
) : AutoCloseable {

    private var closeable: ReaderCloseable? = null

    // Releases the currently held resource before keeping the next one
    fun replaceCloseable(next: ReaderCloseable?) {
        closeable?.let {
            // Branches are tried from the top down, so a value that is also AutoCloseable is
            // closed rather than shut down or released; an unmatched type throws before the field
            // is reassigned.
            when (it) {
                is AutoCloseable -> it.close()
                is ExecutorService -> it.shutdown()
                is TypedArray -> it.recycle()
                is MediaMetadataRetriever -> it.release()
                is MediaDrm -> it.release()
                is DrmManagerClient -> it.release()
                is ContentProviderClient -> {
                    @Suppress("DEPRECATION")
                    it.release()
                }

                else -> throw IllegalArgumentException()
            }
        }
        this.closeable = next
    }

    /**
     * Releases the held value the same way as replaceCloseable; when nothing is held, it only
     * clears the field.
     */
    override fun close() {
        closeable?.let {
            when (it) {
                is AutoCloseable -> it.close()
                is ExecutorService -> it.shutdown()
                is TypedArray -> it.recycle()
                is MediaMetadataRetriever -> it.release()
                is MediaDrm -> it.release()
                is DrmManagerClient -> it.release()
                is ContentProviderClient -> {
                    @Suppress("DEPRECATION")
                    it.release()
                }

                else -> throw IllegalArgumentException()
            }
        }
        this.closeable = null
    }
}
