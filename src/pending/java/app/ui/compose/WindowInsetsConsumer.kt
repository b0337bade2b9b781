/*
 * Watches the insets modifier local and calls the callback only when the value changes.
 */
package app.ui.compose

import androidx.compose.ui.modifier.ModifierLocalConsumer
import androidx.compose.ui.modifier.ModifierLocalReadScope
import androidx.compose.ui.Modifier

private class WindowInsetsConsumer(
    private val onInsetsChanged: (RowLayout?) -> Unit
) : ModifierLocalConsumer {
    private var currentInsets: RowLayout? = null

    override fun onModifierLocalsUpdated(scope: ModifierLocalReadScope) {
        with(scope) {
            val newInsets = getCurrent(Spacer.insetsKey)
            // The comparison uses equals and starts from null, so a first read of null never calls
            // the callback.
            if (newInsets != currentInsets) {
                currentInsets = newInsets
                onInsetsChanged(newInsets)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WindowInsetsConsumer) return false

        // Elements are equal only when they share the same callback instance, so a new lambda
        // produces a different modifier.
        return other.onInsetsChanged === onInsetsChanged
    }

    override fun hashCode(): Int {
        return onInsetsChanged.hashCode()
    }

    /**
     * The consumer acts as a single modifier element, so folding visits only itself.
     */
    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R {
        return operation(initial, this)
    }

    override fun any(predicate: (Modifier.Element) -> Boolean): Boolean {
        return predicate(this)
    }
}
