/*
 * Runs one of two actions on a ClickableNode, chosen by kind. Kind 0 reads LocalIndication for the
 * node, requires it to pass IndicationChecks.isNodeFactory, and stores it on the node. When it
 * replaces a different earlier indication, kind 0 also drops the delegated indication node, then
 * returns Unit. Every other kind calls the node's click handler and returns true.
 */
package app.coroutines

import androidx.compose.foundation.LocalIndication
import errors.Preconditions
import kotlin.jvm.functions.Function0
import modifiernode.CompositionLocalConsumers

public class ClickableLambda(public val node: ClickableNode, public val kind: Int) : Function0 {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val indication = CompositionLocalConsumers.currentValueOf(node, LocalIndication) as Indication
                if (!IndicationChecks.isNodeFactory(indication)) {
                    // An indication that fails the check stops here with an illegal-state error,
                    // before the node's indication field is changed.
                    Preconditions.throwIllegalState(
                        "clickable only supports IndicationNodeFactory instances provided to LocalIndication, but Indication was provided instead. Either migrate the Indication implementation to implement IndicationNodeFactory, or use the other clickable overload that takes an Indication parameter, and explicitly pass LocalIndication.current there. You can also use ComposeFoundationFlags.isNonComposedClickableEnabled to temporarily opt-out; note that this flag will be removed in a future release and is only intended to be a temporary migration aid. The Indication instance provided here was: "
                                + indication
                    )
                }
                val oldIndication = node.indication
                node.indication = indication
                if (oldIndication != null && indication != oldIndication) {
                    // The indication has changed, so reset the indication node.
                    val indicationNode = node.indicationNode
                    // With no indication node and the node attached, nothing is reset; otherwise
                    // any existing node is undelegated, the field is cleared and measurement is
                    // invalidated.
                    if (indicationNode != null || !node.isAttached) {
                        if (indicationNode != null) {
                            node.undelegate(indicationNode)
                        }
                        node.indicationNode = null
                        node.invalidateMeasurement()
                    }
                }
                Unit
            }

            else -> {
                node.clickHandler.invoke()
                true
            }
        }
    }
}
