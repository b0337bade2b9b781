package app.post2

/**
 * A row of post_click_areas_decisions: where a post's click area leads, linked to the area by its
 * row id.
 */
data class PostClickAreaDecisionEntity(
    val id: Int,
    val clickAreaId: Long,
    val destination: String,
    val direction: String,
) {
    companion object {
        /** The decision linked to the click area stored under the given row id. */
        fun withClickAreaId(decision: PostClickAreaDecisionEntity, clickAreaId: Long) =
            decision.copy(clickAreaId = clickAreaId)
    }
}
