package app.quest.model

import ui.text.DebugValue

/**
 * Used by app.quest.ui's QuestScreen: what a quest shows, its image, texts, rating and items in
 * rows of at most [maxColumns] (an integer resource) columns. Null parts are not shown.
 */
data class QuestState(
    val image: Any?,
    val title: DebugValue?,
    val subtitle: DebugValue?,
    val rating: Float?,
    val description: DebugValue?,
    val footer: DebugValue?,
    val items: List<QuestItem>?,
    val maxColumns: IntegerResource?,
)

data class IntegerResource(val value: Int)

/** A cell of a quest's items: an objective, reached or not, or an image. */
sealed interface QuestItem

data class ObjectiveItem(val text: String?, val reached: Boolean) : QuestItem

data class ImageItem(val url: String?) : QuestItem
