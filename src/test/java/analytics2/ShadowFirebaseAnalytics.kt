package analytics2

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Firebase's collection service can't be had in a run: the events handed to Firebase Analytics are kept here. */
@Implements(FirebaseAnalytics::class)
class ShadowFirebaseAnalytics {
    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        logged += name to params
    }

    companion object {
        // Events come from the app's threads (and from an ended test's app): a list safe for them.
        val logged = java.util.concurrent.CopyOnWriteArrayList<Pair<String, Bundle?>>()
    }
}
