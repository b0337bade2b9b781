/*
 * Moves the reader activity's navigation arguments between a Bundle and typed fields. toBundle
 * writes each field under its own key, and fromBundle reads them back and uses defaults for absent
 * keys. So fromBundle(toBundle()) gives equal values whenever ReaderMode can be stored in a
 * bundle.
 */
package app.reader3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import nl.garnolin.donaldduck.domain.reader.ReaderMode

data class ReaderActivityArgs(
    val readerMode: ReaderMode?,
    val scopedTagId: String?,
    val scopedIsLimited: Boolean,
    val hasRecommendation: Boolean,
    val comicId: String?,
    val pageId: String?,
    val editionId: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check runs on the ReaderMode class at runtime; if it is neither Parcelable nor
        // Serializable, no readerMode entry is written at all.
        if (Parcelable::class.java.isAssignableFrom(ReaderMode::class.java)) {
            result.putParcelable("readerMode", readerMode as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ReaderMode::class.java)) {
            result.putSerializable("readerMode", readerMode as Serializable?)
        }
        result.putString("scopedTagId", this.scopedTagId)
        result.putBoolean("scopedIsLimited", this.scopedIsLimited)
        result.putBoolean("hasRecommendation", this.hasRecommendation)
        result.putString("comicId", this.comicId)
        result.putString("pageId", this.pageId)
        result.putString("editionId", this.editionId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReaderActivityArgs {
            // Set before any read, so that a parcelable readerMode can be unmarshalled with this
            // app's classes.
            bundle.classLoader = ReaderActivityArgs::class.java.classLoader
            val readerMode: ReaderMode? = if (bundle.containsKey("readerMode")) {
                // toBundle skips the field quietly, but reading fails with an exception when a
                // readerMode key exists and its type cannot be stored in a bundle.
                if (!Parcelable::class.java.isAssignableFrom(ReaderMode::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ReaderMode::class.java)
                ) {
                    throw UnsupportedOperationException(ReaderMode::class.java.name +
                        " must implement Parcelable or Serializable or must be an" +
                        " Enum.")
                }
                bundle["readerMode"] as ReaderMode?
            } else {
                null
            }
            val scopedTagId: String?
            scopedTagId = if (bundle.containsKey("scopedTagId")) {
                bundle.getString("scopedTagId")
            } else {
                null
            }
            // Absent keys take defaults: scopedIsLimited false, hasRecommendation true, and null
            // for the ids. An empty bundle gives ReaderActivityArgs(null, null, false, true, null,
            // null, null).
            return ReaderActivityArgs(
                readerMode,
                scopedTagId,
                if (bundle.containsKey("scopedIsLimited")) bundle.getBoolean("scopedIsLimited") else false,
                if (bundle.containsKey("hasRecommendation")) bundle.getBoolean("hasRecommendation") else true,
                if (bundle.containsKey("comicId")) bundle.getString("comicId") else null,
                if (bundle.containsKey("pageId")) bundle.getString("pageId") else null,
                if (bundle.containsKey("editionId")) bundle.getString("editionId") else null
            )
        }
    }
}
