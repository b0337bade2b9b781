/*
 * Value object linking an interaction to an edition, with flags marking it as main node or end
 * node. Equality and the hash span all five fields, so a flag change alone makes two records
 * unequal.
 */
package app.comic.store

/**
 * Both flags are stored independently, so nothing here stops a record from being main node and end
 * node at once.
 */
class EditionInteractionInfoEntity
    (
    val id: Long,
    val interactionId: String,
    val editionId: String,
    val isMainNode: Boolean,
    val isEndNode: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditionInteractionInfoEntity) return false

        if (id != other.id) return false
        if (interactionId != other.interactionId) return false
        if (editionId != other.editionId) return false
        if (isMainNode != other.isMainNode) return false
        if (isEndNode != other.isEndNode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + interactionId.hashCode()
        result = 31 * result + editionId.hashCode()
        // Booleans hash to fixed values, one for true and another for false, so flipping a flag
        // changes the result.
        result = 31 * result + isMainNode.hashCode()
        result = 31 * result + isEndNode.hashCode()
        return result
    }

    override fun toString(): String {
        return "EditionInteractionInfoEntity(id=$id, interactionId=$interactionId, editionId=$editionId, " +
                "isMainNode=$isMainNode, isEndNode=$isEndNode)"
    }
}
