/*
 * Navigation directions to the item picker, carrying a title, the filtering options and the fixed
 * key "WORDFINDER_FRAGMENT" in the arguments bundle.
 */
package app.wordfinder2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import nl.garnolin.donaldduck.domain.filtering.FilteringOption
import nl.garnolin.donaldduck.presentation.R

data class ToItemPickerArgs(
    val options: Array<FilteringOption>,
    val title: String?
) : NavDirections {
    override val actionId: Int = R.id.to_item_picker

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("title", this.title)
            result.putString("key", "WORDFINDER_FRAGMENT")
            // The cast holds only if FilteringOption implements Parcelable; otherwise reading
            // arguments throws ClassCastException. A null title is still stored under "title".
            result.putParcelableArray("options", this.options as Array<Parcelable>)
            return result
        }

    // The hash also covers the fixed "WORDFINDER_FRAGMENT" key
    override fun hashCode(): Int = (897044961 + options.contentHashCode()) * 31 + (title?.hashCode() ?: 0)

    /**
     * The options are printed by content, matching the content-based hashCode above.
     */
    override fun toString(): String =
        "ToItemPicker(key=WORDFINDER_FRAGMENT, options=${options.contentToString()}, title=$title)"
}
