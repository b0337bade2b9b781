package callbacks

import android.webkit.WebView
import androidx.compose.runtime.MutableState

/**
 * An error card's retry, by [kind]: kind 12 is the Compose login's (login.LoginScreen): the WebView
 * is dropped, so the next login page is built anew, and the screen's retry [callback] runs.
 */
class ErrorCallbackLambda(val state: Any?, val callback: () -> Unit, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            12 -> {
                (state as MutableState<WebView?>).value = null
                callback()
            }
            else -> throw AssertionError(kind)
        }
    }
}
