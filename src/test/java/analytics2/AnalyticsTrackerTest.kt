package analytics2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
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
    private fun tracker(): AnalyticsTracker {
        ShadowFirebaseAnalytics.logged.clear()
        val identity = object : AccountIdentity {
            override suspend fun getAccountId() = "acc-42"
        }
        val contextProvider = OrientationAuthViewModel(
            SessionManager(identity), OrientationTracker(), ClosableScope(Dispatchers.IO, Dispatchers.IO),
        )
        return AnalyticsTracker(
            RuntimeEnvironment.getApplication(), DoubleCheck.lazy { Unit }, DoubleCheck.lazy { Unit },
            DoubleCheck.lazy { contextProvider }, Dispatchers.IO, MainScope(),
        )
    }

    @Test
    fun aTrackedEventReachesAnalyticsWithTheAccountState() {
        val tracker = tracker()
        runBlocking { tracker.logEventSuspend("open_comic", mapOf("comic_id" to "c1")) }

        val (name, params) = ShadowFirebaseAnalytics.logged.single()
        assertEquals("open_comic", name)
        assertEquals("c1", params!!.getString("comic_id"))
        assertEquals("acc-42", params.getString("account_id"))
        assertEquals(true, params.getBoolean("logged_in"))
        assertEquals("portrait", params.getString("orientation"))
    }

    class LibraryFragment : ScreenFragment() {
        override val screen = Screen("library", PageType.SECTION, mapOf("tab" to "comics"))

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?) = View(inflater.context)
    }

    @Test
    fun aScreenIsTrackedWhenItIsShown() {
        val fragment = LibraryFragment().apply { tracker = tracker() }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        repeat(50) { if (ShadowFirebaseAnalytics.logged.isEmpty()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        val (name, params) = ShadowFirebaseAnalytics.logged.single()
        assertEquals("library", name)
        assertEquals("comics", params!!.getString("tab"))
    }
}
