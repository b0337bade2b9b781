/*
 * Wraps a list of comic codes; @Keep stops shrinking from removing or renaming it.
 */
package nl.garnolin.donaldduck.data.reader.progress.model

import androidx.annotation.Keep

@Keep
data class ReadingProgress(
    val comicCodes: List<String>
)
