/*
 * Bundles one click area's metadata with its decisions, which may be null.
 */
package app.post2

data class PostClickArea(
    val metadata: PostClickAreaEntity,
    val decisions: List<PostClickAreaDecisionEntity>?
)
