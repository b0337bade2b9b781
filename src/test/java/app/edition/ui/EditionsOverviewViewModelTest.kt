package app.edition.ui

import android.content.Context
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import app.edition.EditionItem
import app.edition.EditionYear
import app.environment.BfmEnvironmentStore
import app.privovan.result.Success
import com.google.firebase.FirebaseApp
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.common.BaseFragment
import nl.garnolin.donaldduck.presentation.profile.overview.ProfileOverviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import presentation.OverviewViewModel
import stubs.library.LibraryBackendStub

/**
 * The edition screens' view models as a screen gets them from the view-model component: the
 * editions of a year (its navigation argument "editionsYear" in the saved state), and the years
 * that have editions, each Loading first, then from the backend (stubs/server/library).
 */
@RunWith(RobolectricTestRunner::class)
class EditionsOverviewViewModelTest {
    private val server = LibraryBackendStub()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val component get() = (context as GeneratedComponentManager<*>).generatedComponent() as AppComponent2

    class Screen : BaseFragment(0, 2)

    @After fun stop() = server.stop()

    private fun screen(arguments: android.os.Bundle?): Screen {
        FirebaseApp.initializeApp(context)
        runBlocking { component.preferencesStorage.get().put(BfmEnvironmentStore.environmentKey, server.baseUrl.removeSuffix("/")) }
        for ((id, year) in listOf("e1" to "1952", "e2" to "1953", "e3" to "1952")) {
            server.addEdition("""{"id":"$id","year":"$year","title":"Editie $id","imageUrl":"https://img.example/$id.jpg"}""")
        }
        val activity = Robolectric.buildActivity(ProfileOverviewActivity::class.java).setup().get()
        val screen = Screen().apply { this.arguments = arguments }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        return screen
    }

    private fun <T> await(read: () -> T): T {
        for (i in 0 until 100) {
            read().takeIf { it is Success<*> }?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return read()
    }

    @Test fun theYearsEditionsComeFromTheBackend() {
        val viewModel = ViewModelProvider(screen(bundleOf("editionsYear" to "1952")))[EditionsOverviewViewModel::class.java]

        val items = await { viewModel.viewState.value.items }
        assertEquals(
            Success(listOf(EditionItem("e1", "Editie e1", "https://img.example/e1.jpg", null, null, null), EditionItem("e3", "Editie e3", "https://img.example/e3.jpg", null, null, null))),
            items
        )
        assertEquals("GET /api/v2/editions?year=1952", server.requests.last())
    }

    @Test fun theYearsWithEditionsComeFromTheBackend() {
        val viewModel = ViewModelProvider(screen(null))[OverviewViewModel::class.java]

        val items = await { viewModel.viewState.value!!.items }
        assertEquals(
            Success(listOf(EditionYear("1953", "1953", "https://img.example/e2.jpg"), EditionYear("1952", "1952", "https://img.example/e1.jpg"))),
            items
        )
    }
}
