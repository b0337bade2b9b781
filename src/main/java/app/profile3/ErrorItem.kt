/*
 * Represents a page whose content failed to load. It exposes its constructor's title and option
 * labels through the PageState getters, returns no items, and keeps the ErrorType together with an
 * isFavourites flag that callers can read.
 */
package app.profile3

import nl.garnolin.donaldduck.domain.result.ErrorType
import ui.text.StringResource

public class ErrorItem(
    private val title: StringResource,
    private val option: StringResource,
    public val value: ErrorType,
    public val isFavourites: Boolean,
) : PageState() {
    /**
     * An error page carries no entries, so this is always an empty list.
     */
    public override fun getItems(): List<Any> = emptyList()

    public override fun getTitle(): StringResource = title

    public override fun getOption(): StringResource = option
    public override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ErrorItem) {
            return false
        }
        if (this.title != other.title) {
            return false
        }
        if (this.option != other.option) {
            return false
        }
        if (this.value != other.value) {
            return false
        }
        if (this.isFavourites != other.isFavourites) {
            return false
        }
        return true
    }
    public override fun hashCode(): Int {
        // Folds the fields in the order title, option, value, isFavourites, multiplying by 31
        // before each step. isFavourites contributes 1231 when true and 1237 when false.
        return 31 * (31 * (31 * this.title.hashCode() + this.option.hashCode()) + this.value.hashCode()) + (if
                (this.isFavourites) 1231 else 1237)
    }
    public override fun toString(): String {
        return "Error(title=" + this.title + ", option=" + this.option + ", value=" + this.value +
                ", isFavourites=" + this.isFavourites + ")"
    }
}
