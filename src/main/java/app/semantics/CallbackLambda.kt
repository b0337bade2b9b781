/*
 * Wraps a no-argument callback as a one-argument function whose handling of the argument depends
 * on kind. Most kinds cast the argument to a fixed type, call the callback and return Unit. Kind 8
 * returns the callback's result as a Float. Kind 11 and any unlisted kind call the callback only
 * when the argument is null.
 */
package app.semantics

class CallbackLambda(
    @JvmField val kind: Int,
    @JvmField val callback: () -> Any?,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast result is not kept; it only makes an argument of the wrong type fail
                // with ClassCastException before the callback runs.
                p1 as Boolean
                callback()
                return Unit
            }
            2 -> {
                p1 as Boolean
                callback()
                return Unit
            }
            4 -> {
                p1 as Boolean
                callback()
                return Unit
            }
            5 -> {
                p1 as Boolean
                callback()
                return Unit
            }
            6 -> {
                p1 as Throwable
                callback()
                return Unit
            }
            8 -> {
                p1 as Float
                // The Float argument is ignored, and the callback must return a Number or the cast
                // fails; for example, an Int 3 becomes 3.0f.
                return (callback() as Number).toFloat()
            }
            10 -> {
                p1 as String
                callback()
                return Unit
            }
            11 -> {
                val value = p1 as String?
                return if (value == null) {
                    callback()
                    Unit
                } else {
                    Unit
                }
            }
            12 -> {
                p1 as String
                callback()
                return Unit
            }
            else -> {
                if (p1 as String? == null) {
                    callback()
                }
                return Unit
            }
        }
    }
}
