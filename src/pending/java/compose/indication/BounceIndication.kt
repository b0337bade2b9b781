package compose.indication

import app.coroutines.f2_2
import app.flow2.i_2
import u2.n_2

class BounceIndication(val isTinyIcon: Boolean) : f2_2 {
    /**
     * Tiny icons get press scale mode 3, all others mode 1.
     */
    override fun a(interactionSource: i_2): n_2 =
        BounceIndicationNode(interactionSource, if (isTinyIcon) 3 else 1)

    /**
     * Equality and hash depend only on isTinyIcon.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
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
