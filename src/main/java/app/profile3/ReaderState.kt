/*
 * Requests the reader in a given ReaderMode as a UiEvent. Equality and hash depend only on mode,
 * so two requests for the same mode are interchangeable.
 */
package app.profile3

import nl.garnolin.donaldduck.domain.reader.ReaderMode

public class ReaderState(
    public val mode: ReaderMode,
) : UiEvent() {
    public override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ReaderState) {
            return false
        }
        if (this.mode != other.mode) {
            return false
        }
        return true
    }
    public override fun hashCode(): Int {
        return this.mode.hashCode()
    }
    public override fun toString(): String {
        return "Reader(mode=" + this.mode + ")"
    }
}
