/*
 * Holds one editions row, with its cover page built inline from the same row's cover columns.
 */
package app.edition3

import app.db.PageInfoEntity

data class EditionInfoEntity(
    val id: String,
    val thumbnailUrl: String,
    val totalMediaSize: Int,
    val title: String,
    val subtitle: String,
    val description: String,
    val cover: PageInfoEntity,
    val timestamp: Long,
    val interactive: Boolean
)
