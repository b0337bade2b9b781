package mainactions

import app.ui3.DuckToast
import nl.garnolin.donaldduck.presentation.MainActivity

/**
 * MainActivity's action, by kind: DispatchLambda kind 29 hands kind 0 to the player screen as its
 * onError; kind 0 shows the player's error message over [activity] as the app's toast, as
 * MainActivity's other errors show.
 */
class MainActivityAction(private val activity: MainActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> DuckToast.showToast(activity, o as String)
            else -> throw AssertionError(kind)
        }
    }
}
