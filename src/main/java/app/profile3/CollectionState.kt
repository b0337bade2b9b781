/*
 * Wraps the CollectionNavArgs for opening a collection as a UiEvent. Equality and hash come only
 * from metadata, so two events with equal args are interchangeable, and toString labels the event
 * Collection.
 */
package app.profile3

import nl.garnolin.donaldduck.domain.collection.CollectionNavArgs

public class CollectionState(
    public val metadata: CollectionNavArgs,
) : UiEvent() {
    public override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CollectionState) {
            return false
        }
        if (this.metadata != other.metadata) {
            return false
        }
        return true
    }
    public override fun hashCode(): Int {
        return this.metadata.hashCode()
    }
    public override fun toString(): String {
        return "Collection(metadata=" + this.metadata + ")"
    }
}
