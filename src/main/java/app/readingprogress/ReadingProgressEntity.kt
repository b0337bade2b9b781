/*
 * Room row in the reading_progress table that links a comic id to a profile id, with a progress
 * value.
 */
package app.readingprogress

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "reading_progress")
data class ReadingProgressEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val comicId: String,
    val progress: Float,
    val profileId: String,
) {
    /**
     * With id 0, Room autogenerates the key on insert, and progress starts at 1f.
     */
    constructor(comicId: String, profileId: String) : this(
        id = 0,
        comicId = comicId,
        progress = 1f,
        profileId = profileId,
    )
}
