package profile.appearance

import nl.garnolin.donaldduck.run.startAppProcess
import androidx.test.core.app.ApplicationProvider
import app.api.BackgroundApi
import app.customization.CustomizationEntity
import app.di.AppComponent2
import app.di.FeatureComponent
import app.dispatch6.MultiTypeHandler
import colors.GeneratedColorsHolder
import dispatchers.DispatchersModule
import app.privovan.result.OfflineErrorType
import app.privovan.result.Success
import app.privovan.result.failureOf
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.domain.background.BackgroundItem
import kotlinx.coroutines.withTimeout
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profiles.ProfileRepositoryImpl
import search.SearchHistory

/**
 * The retained component's background repository (ProviderFactory index 2, built here as that case
 * builds it) gives the selected profile's stored background, with its colours, to a view that
 * tints itself with them.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundRepositoryTest {

    /** The test JVM keeps WorkManager between test classes: forget it, so that later tests initialize their own. */
    @After fun forgetWorkManager() = workqueue.forgetWorkManager()

    private lateinit var component: AppComponent2

    /** Starts the app's providers as the system does and builds the repository as ProviderFactory's case 2 does. */
    private suspend fun repository(): BackgroundRepository {
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        startAppProcess()
        component = app.generatedComponent() as AppComponent2
        val feature = FeatureComponent(component)
        (component.localDataSource.get() as ProfileRepositoryImpl).saveProfiles(listOf(Profile("p1", "Kwik"), Profile("p2", "Kwek")))
        component.profileRepository.get().setSelectedProfileId("p1")
        return BackgroundRepository(
            MultiTypeHandler(feature.thirdProvider.get() as BackgroundApi, DispatchersModule.backgroundDispatcher()), component.cacheFileStore(),
            MultiTypeHandler(feature.app.searchHistory.get() as SearchHistory, DispatchersModule.backgroundDispatcher()),
            component.achievementsRepository.get(), component.expiringCache.get(), component.videoOwnerState(),
        )
    }

    @Test
    fun theSelectedProfilesStoredBackgroundReachesTheTintingViews() = runBlocking {
        val repository = repository()
        // Thirteen shades as ColorMetadata stores them; shade 200 (the fifth) is 0x336699.
        val accents = List(13) { if (it == 4) "3368601" else if (it == 0) "NULL" else "1" }.joinToString(",")
        val store = component.cacheFileStore()
        store.save(CustomizationEntity(backgroundId = "zee", imageUrl = "https://img/zee.png", name = "Zee", dominantColor = "16744448", primaryAccents = accents, profileId = "p1"))
        store.save(CustomizationEntity(backgroundId = "bos", imageUrl = "https://img/bos.png", primaryAccents = "1,2,3,4,5,6,7,8,9,10,11,12,13", profileId = "p2"))

        val colors = withTimeout(10000) { GeneratedColorsHolder(repository).getBackground("DuckTintedBottomNavigationView") }

        assertEquals(0xFF336699.toInt(), colors?.colors?.get(200))
        assertEquals(null, colors?.colors?.get(0))
    }

    @Test
    fun aBackgroundChosenLaterReachesAViewThatIsAlreadyWaiting() = runBlocking {
        val repository = repository()
        val flow = repository.observeBackground("DuckConstraintLayout_1")
        // No stored background yet: the profile's row is missing.
        assertEquals(failureOf(OfflineErrorType(null)), withTimeout(10000) { flow.first() })

        component.cacheFileStore().save(CustomizationEntity(backgroundId = "zee", imageUrl = "https://img/zee.png", dominantColor = "NULL", profileId = "p1"))

        val item = withTimeout(10000) { flow.filterIsInstance<Success<*>>().first() }.value as BackgroundItem
        assertEquals("zee" to "https://img/zee.png", item.id to item.imageUrl)
        assertEquals(null, item.dominantColor)
    }
}
