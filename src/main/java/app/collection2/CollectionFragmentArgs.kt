/*
 * Rebuilds the collection screen's navigation arguments from a Bundle. Each of the four keys is
 * read only when present and is otherwise left null, so an empty bundle gives all-null arguments.
 */
package app.collection2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import nl.garnolin.donaldduck.domain.collection.CollectionNavArgs

data class CollectionFragmentArgs(
	val collectionNavArgs: CollectionNavArgs?,
	val type: String?,
	val tab: String?,
	val title: String?
) : NavArgs {

	companion object {

		@JvmStatic
		fun fromBundle(bundle: Bundle): CollectionFragmentArgs {
			// The bundle's class loader is set before any read so that it can unparcel
			// CollectionNavArgs using this app's classes.
			bundle.setClassLoader(CollectionFragmentArgs::class.java.getClassLoader())
			var collectionNavArgs: CollectionNavArgs? = null
			var type: String? = null
			var tab: String? = null
			var title: String? = null
			if (bundle.containsKey("collectionNavArgs")) {
				val navArgsClass = CollectionNavArgs::class.java
				// This checks the declared class, not the stored value, so the outcome is the same
				// on every call. A stored value of another type fails at the cast below with a
				// ClassCastException.
				if (Parcelable::class.java.isAssignableFrom(navArgsClass) || Serializable::class.java.isAssignableFrom(
						navArgsClass
					)
				) {
					collectionNavArgs = bundle["collectionNavArgs"] as CollectionNavArgs?
				} else {
					val className = CollectionNavArgs::class.java.getName()

					throw UnsupportedOperationException(
						className.plus(" must implement Parcelable or Serializable or must be an Enum.")
					)
				}
			}

			if (bundle.containsKey("type")) {
				// Bundle.getString returns null when the key maps to a non-String value.
				type = bundle.getString("type")
			}

			if (bundle.containsKey("tab")) {
				tab = bundle.getString("tab")
			}

			if (bundle.containsKey("title")) {
				title = bundle.getString("title")
			}

			return CollectionFragmentArgs(collectionNavArgs, type, tab, title)
		}
	}
}
