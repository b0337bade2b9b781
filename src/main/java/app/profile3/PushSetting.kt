/*
 * Identifies a category by its categoryId as a DirectionMapper, which is the type ToggleItem takes
 * for its type field. Equality, hash and toString depend on categoryId alone, so two settings for
 * the same category compare equal.
 */
package app.profile3

import app.util3.DirectionMapper

public class PushSetting(
    public val categoryId: String,
) : DirectionMapper() {
    public override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PushSetting) {
            return false
        }
        if (this.categoryId != other.categoryId) {
            return false
        }
        return true
    }
    public override fun hashCode(): Int {
        return this.categoryId.hashCode()
    }
    public override fun toString(): String {
        return "PushSetting(categoryId=" + this.categoryId + ")"
    }
}
