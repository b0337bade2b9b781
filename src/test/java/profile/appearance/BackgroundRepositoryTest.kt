/*
 * Runs the app against a local profile backend with p1 selected, saves customization rows into the
 * component's cache file store and reads the background back through MainActivity's bottom
 * navigation. The first test checks that p1's accent list becomes a shade-to-colour map and that
 * the row of p2, which is not selected, is ignored. The second checks that a flow observed before
 * any row exists first emits an offline failure, then emits the row once it is saved.
 */
package profile.appearance

import app.customization.CustomizationEntity
import app.di.AppComponent2
import app.privovan.result.OfflineErrorType
import app.privovan.result.Success
import app.privovan.result.failureOf
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.domain.background.BackgroundItem
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.selectProfile
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import stubs.profile.ProfileBackendStub

/**
 * The background repository that MainActivity's bottom navigation tints itself through (the
 * retained component's ProviderFactory index 2) gives the selected profile's stored background,
 * with its colours; a background stored later reaches a view that is already waiting.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundRepositoryTest {
    /**
     * Set in start; both tests use it to reach the cache file store the repository reads.
     */
    private lateinit var component: AppComponent2
    /**
     * Lets stop tear down the activity that bottomNavigation built; null when a test built none.
     */
    private var started: ActivityController<MainActivity>? = null
    // The app syncs the stored profiles with the backend's list as it comes to the foreground.
    private val backend = ProfileBackendStub().apply { addProfile("p1", "Kwik") }

    @Before fun start() {
        component = (startAppProcess(backend.baseUrl.removeSuffix("/")) as DonaldDuckApp).generatedComponent() as AppComponent2
        selectProfile(Profile("p1", "Kwik"))
    }

    @After fun stop() {
        started?.pause()?.stop()?.destroy()
        backend.stop()
        forgetAppProcess()
    }

    /**
     * Each call builds a new MainActivity and overwrites started, so a second call would leave the
     * earlier activity without teardown.
     */
    private fun bottomNavigation() = Robolectric.buildActivity(MainActivity::class.java).setup().also { started = it }.get().binding!!.bottomNavigation

    @Test
    fun theSelectedProfilesStoredBackgroundTintsTheBottomNavigation() = runBlocking {
        // Thirteen shades as ColorMetadata stores them; shade 200 (the fifth) is 0x336699.
        val accents = List(13) { if (it == 4) "3368601" else if (it == 0) "NULL" else "1" }.joinToString(",")
        val store = component.cacheFileStore()
        store.save(CustomizationEntity(backgroundId = "zee", imageUrl = "https://img/zee.png", name = "Zee", dominantColor = "16744448", primaryAccents = accents, profileId = "p1"))
        store.save(CustomizationEntity(backgroundId = "bos", imageUrl = "https://img/bos.png", primaryAccents = "1,2,3,4,5,6,7,8,9,10,11,12,13", profileId = "p2"))

        // waitFor polls until the holder's meta is set, since the colours arrive only after setup.
        val colors = bottomNavigation().generatedColors.let { holder -> waitFor { holder.meta } }

        // The stored shade has no alpha, and the map holds it with alpha 0xFF.
        assertEquals(0xFF336699.toInt(), colors.colors?.get(200))
        // The first accent entry is "NULL", so the shade 0 key maps to no colour.
        assertEquals(null, colors.colors?.get(0))
    }

    @Test
    fun aBackgroundChosenLaterReachesAViewThatIsAlreadyWaiting() = runBlocking {
        val repository = bottomNavigation().generatedColors.repository as BackgroundRepository
        val flow = repository.observeBackground("DuckConstraintLayout_1")
        // No stored background yet: the profile's row is missing.
        assertEquals(failureOf(OfflineErrorType(null)), withTimeout(10000) { flow.first() })

        // Saved after the flow has emitted its failure. A dominantColor of "NULL" is expected to
        // come out as a null colour.
        component.cacheFileStore().save(CustomizationEntity(backgroundId = "zee", imageUrl = "https://img/zee.png", dominantColor = "NULL", profileId = "p1"))

        // filterIsInstance skips any further failures until the saved row arrives as a Success.
        val item = withTimeout(10000) { flow.filterIsInstance<Success<*>>().first() }.value as BackgroundItem
        assertEquals("zee" to "https://img/zee.png", item.id to item.imageUrl)
        assertEquals(null, item.dominantColor)
    }
}
