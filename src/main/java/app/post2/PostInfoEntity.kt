/*
 * Core record of a post, in which code, category, extra, question and palette may be null.
 */
package app.post2

data class PostInfoEntity(
    val id: String,
    val title: String,
    val code: String?,
    val category: String?,
    val extra: String?,
    val timestamp: Long,
    val question: String?,
    val palette: String?,
)
