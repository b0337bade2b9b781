package analytics2

import nl.garnolin.donaldduck.run.waitFor
import analytics.AnalyticsEventMapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.auth.errors.LoginState
import app.auth3.SessionManager2
import app.auth3.TokenStore
import app.dispatch6.MultiTypeHandler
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
import storage.CacheListStore
import tracking3.TrackingEventListener
import ui.text.ClosableScope
import java.io.File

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
        val loginState = object : LoginState {
            override suspend fun isLoggedIn() = true
            override suspend fun getUserId() = "acc-42"
            override suspend fun refreshAccessToken() {}
            override suspend fun logout() {}
            override suspend fun fetchAccessToken() = "access-1"
        }
        val preferences = CacheListStore(PreferenceDataStoreFactory.create {
            File.createTempFile("session", ".preferences_pb").also { it.delete() }
        })
        runBlocking { preferences.put(TokenStore.accessTokenKey, "access-1") }
        val sessionManager = SessionManager2(loginState, TokenStore(preferences), MultiTypeHandler(Unit, Dispatchers.IO))
        val contextProvider = OrientationAuthViewModel(
            sessionManager, OrientationTracker(), ClosableScope(Dispatchers.IO, Dispatchers.IO),
        )
        return AnalyticsTracker(
            RuntimeEnvironment.getApplication(), DoubleCheck.lazy { AnalyticsEventMapper() }, DoubleCheck.lazy { TrackingEventListener() },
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

        waitFor { ShadowFirebaseAnalytics.logged.takeIf { it.isNotEmpty() } }
        val (name, params) = ShadowFirebaseAnalytics.logged.single()
        assertEquals("library", name)
        assertEquals("comics", params!!.getString("tab"))
    }
}
