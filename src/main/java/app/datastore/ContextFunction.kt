/*
 * A function that ignores the given Context and always returns an empty list.
 */
package app.datastore

import android.content.Context

object ContextFunction : (Context) -> List<Any> {
	override fun invoke(context: Context):
		List<Any> =
		emptyList<Any>()
}
