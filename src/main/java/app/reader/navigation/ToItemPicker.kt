/*
 * Navigation action to the item picker that passes a key, an optional title and the filtering
 * options in a Bundle.
 */
package app.reader.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import nl.garnolin.donaldduck.domain.filtering.FilteringOption
import nl.garnolin.donaldduck.presentation.R

public data class ToItemPicker(
  public val key: String,
  public val options: Array<FilteringOption>,
  public val title: String?
) : NavDirections {
  public override val actionId: Int = R.id.to_item_picker

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("title", this.title)
      result.putString("key", this.key)
      // The array cast throws ClassCastException unless FilteringOption is Parcelable. As a data
      // class property, the array is compared by identity in equals, not by its contents.
      result.putParcelableArray("options", this.options as Array<Parcelable>)
      return result
    }
}
