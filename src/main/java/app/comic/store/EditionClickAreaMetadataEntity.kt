package app.comic.store

import app.db.Bounds

/** A row of edition_click_area_metadata: one tappable area of a panel and what it shows. */
data class EditionClickAreaMetadataEntity(
    val id: Long = 0,
    val clickAreaId: Long,
    val panelId: String,
    val bounds: Bounds,
    val content: String,
    val isHidden: Boolean,
    val type: String,
    val popupTitle: String?,
    val popupImage: String?,
    val requiredAchievements: String?,
    val linkedAchievement: Int?,
)
