package app.dispatch

import android.graphics.PointF

// Several lambda bodies share this class; kind selects which one runs.
class EditionLambdaHolder(val kind: Int) : (Any?, Any?, Any?) -> Any? {
	/**
	 * Dispatches on kind. Each branch casts p1..p3 unchecked, so passing the wrong types throws
	 * ClassCastException. Kinds whose classes are not in the build yet (and the final branch) wait
	 * in EditionLambdaHolderWaiting.kt; until they come back they throw AssertionError.
	 */
	override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
		return when (kind) {
			7 -> {
				val width = p1 as Float
				val height = p2 as Float
				val hold = p3 as Boolean
				// Ignores its arguments and returns a new point at (0, 0).
				return PointF()
			}
			else -> throw AssertionError(kind)
		}
	}
}
