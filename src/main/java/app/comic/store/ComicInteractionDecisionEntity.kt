/*
 * Holds one row of `comic_interaction_choices`, which
 * `InteractionRepository.fetchComicInteractionChoices` builds from each row it reads, and gives it
 * value semantics. `equals` and `hashCode` both use all eight properties in the same order. Two
 * instances are therefore equal, and hash alike, exactly when every column matches.
 */
package app.comic.store

import app.db.Bounds

class ComicInteractionDecisionEntity(
    val id: Long,
    val interactionId: Long,
    override val targetNode: String,
    override val description: String,
    override val clickArea: Bounds,
    override val panelId: String?,
    override val type: String,
    override val requiredAchievements: String?,
): InteractionDecision() {

    /**
     * Nullable `panelId` and `requiredAchievements` compare with `!=`, so two nulls count as
     * equal; `clickArea` relies on `Bounds` having its own `equals`.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComicInteractionDecisionEntity) return false

        if (id != other.id) return false
        if (interactionId != other.interactionId) return false
        if (targetNode != other.targetNode) return false
        if (description != other.description) return false
        if (clickArea != other.clickArea) return false
        if (panelId != other.panelId) return false
        if (type != other.type) return false
        if (requiredAchievements != other.requiredAchievements) return false

        return true
    }

    /**
     * Standard 31-multiplier hash over the same fields `equals` checks, so equal objects always
     * hash alike; a null field adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + interactionId.hashCode()
        result = 31 * result + targetNode.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + clickArea.hashCode()
        result = 31 * result + (panelId?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + (requiredAchievements?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ComicInteractionDecisionEntity(" +
                "id=$id, interactionId=$interactionId, " +
                "targetNode=$targetNode, description=$description, " +
                "clickArea=$clickArea, panelId=$panelId, " +
                "type=$type, " +
                "requiredAchievements=$requiredAchievements)"
    }
}
