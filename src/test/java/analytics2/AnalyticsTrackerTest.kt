package analytics2

import android.os.Bundle
import app.auth3.AccountIdentity
import app.auth3.SessionManager
import auth.orientation.OrientationAuthViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.internal.DoubleCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import orientation.OrientationTracker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import ui.text.ClosableScope

/** Firebase's collection service can't be had in a run: the events handed to Firebase Analytics are kept here. */
@Implements(FirebaseAnalytics::class)
class ShadowFirebaseAnalytics {
    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        logged += name to params
    }

    companion object {
        val logged = mutableListOf<Pair<String, Bundle?>>()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class])
class AnalyticsTrackerTest {
    @Test
    fun aTrackedEventReachesAnalyticsWithTheAccountState() {
        val identity = object : AccountIdentity {
            override suspend fun getAccountId() = "acc-42"
        }
        val contextProvider = OrientationAuthViewModel(
            SessionManager(identity), OrientationTracker(), ClosableScope(Dispatchers.IO, Dispatchers.IO),
        )
        val tracker = AnalyticsTracker(
            RuntimeEnvironment.getApplication(), DoubleCheck.lazy { Unit }, DoubleCheck.lazy { Unit },
            DoubleCheck.lazy { contextProvider }, Dispatchers.IO, MainScope(),
        )

        runBlocking { tracker.logEventSuspend("open_comic", mapOf("comic_id" to "c1")) }

        val (name, params) = ShadowFirebaseAnalytics.logged.single()
        assertEquals("open_comic", name)
        assertEquals("c1", params!!.getString("comic_id"))
        assertEquals("acc-42", params.getString("account_id"))
        assertEquals(true, params.getBoolean("logged_in"))
    }
}
