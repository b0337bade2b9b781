package results

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener

/**
 * [listener] is given each result that [fragment]'s parent fragment manager receives under
 * [requestKey] (with the key and its bundle) while the fragment is at least started (used by the
 * shuffle puzzle's fragment, `listenForResult(this, requestKey) { _, bundle -> ... }` in onCreate).
 */
fun listenForResult(fragment: Fragment, requestKey: String, listener: (String, Bundle) -> Unit) =
    fragment.setFragmentResultListener(requestKey, listener)
