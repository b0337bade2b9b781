/*
 * An abstract handler for a target and two floats, with a static Uri.parse wrapper.
 */
package app.util3

import android.net.Uri

abstract class UriHelper {
    abstract fun handle(target: qf.w_2, first: Float, second: Float)

    companion object {
        @JvmStatic
        fun parseUri(uriString: String): Uri = Uri.parse(uriString)
    }
}
