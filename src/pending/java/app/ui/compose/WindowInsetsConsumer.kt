package app.ui.compose

import app.modifier.ModifierLocalConsumer
import app.modifier.ModifierLocalReadScope
import functional.Modifier2

private class WindowInsetsConsumer(
    private val onInsetsChanged: (RowLayout?) -> Unit
) : ModifierLocalConsumer {
    private var currentInsets: RowLayout? = null

    override fun onModifierLocalsUpdated(scope: ModifierLocalReadScope) {
        with(scope) {
            val newInsets = getCurrent(Spacer.insetsKey)
            // Only an actual change notifies, so repeated updates with the same insets do not
            // retrigger the callback. A change to null is forwarded like any other change.
            if (newInsets != currentInsets) {
                currentInsets = newInsets
                onInsetsChanged(newInsets)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WindowInsetsConsumer) return false

        // The callback's identity decides equality, so passing a new lambda instance makes the
        // element unequal.
        return other.onInsetsChanged === onInsetsChanged
    }

    override fun hashCode(): Int {
        return onInsetsChanged.hashCode()
    }

    override fun <R> foldIn(initial: R, operation: (R, Modifier2.Element) -> R): R {
        return operation(initial, this)
    }

    override fun any(predicate: (Modifier2.Element) -> Boolean): Boolean {
        return predicate(this)
    }
}
