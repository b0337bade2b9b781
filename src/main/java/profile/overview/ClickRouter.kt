package profile.overview

import android.view.View

/**
 * One click listener class for several views: kind picks what a click does with the view that
 * owns the listener (target) and what it was given (payload). Kind 9 is the error view's button:
 * it runs the error view's action. A kind without a case throws, carrying the kind.
 */
class ClickRouter(val target: Any, val payload: Any?, val kind: Int) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        when (kind) {
            9 -> (payload as () -> Unit).invoke()
            else -> throw AssertionError(kind)
        }
    }
}
