package app.startup

import androidx.lifecycle.ViewModel

import app.util.LazyViewModel

import analytics2.AnalyticsTracker

class TrackingViewModel(
    val urlTracker: LazyViewModel?,
    val tracker: AnalyticsTracker,
) : ViewModel() {

    var hasPendingUpdate = false

    companion object {
        // Appends a slash only when the string contains no slash at all.
        @JvmStatic
        fun withTrailingSlash(string: String): String =
            when {
                // Example: "a/b" is returned unchanged even though it does not end in a slash,
                // while "abc" becomes "abc/".
                string.indices.any { index -> string[index] == '/' } -> string
                else -> string.plus('/')
            }
    }
}
