/*
 * Compose's indication system uses this factory to create a BounceIndicationNode for each
 * interaction source, with press scale mode 3 for tiny icons and 1 otherwise. Equality and hash
 * depend only on isTinyIcon, so two factories with the same flag count as the same indication.
 */
package compose.indication

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.node.DelegatableNode

class BounceIndication(val isTinyIcon: Boolean) : IndicationNodeFactory {
    override fun create(interactionSource: InteractionSource): DelegatableNode =
        BounceIndicationNode(interactionSource, if (isTinyIcon) 3 else 1)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects null and subclasses, so the cast below cannot fail.
        if (javaClass != other?.javaClass) return false

        other as BounceIndication

        return isTinyIcon == other.isTinyIcon
    }

    override fun hashCode(): Int {
        return isTinyIcon.hashCode()
    }

    override fun toString(): String {
        return "BounceIndication(isTinyIcon=$isTinyIcon)"
    }
}
