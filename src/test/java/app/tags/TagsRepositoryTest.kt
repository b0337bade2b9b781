package app.tags

import nl.garnolin.donaldduck.run.startAppProcess
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import app.environment.BfmEnvironmentStore
import app.privovan.result.Success
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.domain.tags.dtos.Tag
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profiles.ProfileRepositoryImpl
import stubs.library.LibraryBackendStub

/**
 * The tags repository as the app's component builds it (DeveloperLambda 81, which the component
 * holds in its field httpClientFactory; nothing else in the app reaches it): the selected
 * profile's tags come from the backend's tags API once, are stored in the tags table, and are
 * read from there afterwards.
 */
@RunWith(RobolectricTestRunner::class)
class TagsRepositoryTest {
    private val server = LibraryBackendStub()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val component get() = (context as GeneratedComponentManager<*>).generatedComponent() as AppComponent2

    @Before fun start() {
        startAppProcess(server.baseUrl.removeSuffix("/"))
    }

    @After fun stop() = server.stop()

    @Test fun theProfilesTagsComeFromTheApiAndAreStored() = runBlocking {
        (component.localDataSource.get() as ProfileRepositoryImpl).saveProfiles(listOf(Profile("p1", "Kwik")))
        component.profileRepository.get().setSelectedProfileId("p1")
        server.addTag("""{"id":5,"group":1,"name":"donald","displayName":"Donald Duck","followable":true,"following":false,"sortKey":"d"}""")
        server.addTag("""{"id":9,"group":2,"name":"maze","displayName":"Doolhof"}""")
        val repository = component.httpClientFactory.get() as TagsRepository

        val donald = Tag(5, 1, "donald", "Donald Duck", null, null, true, false, "d", null)
        assertEquals(Success(donald), repository.getTag(5))
        assertEquals(listOf(5, 9), ((repository.getTags() as Success<*>).data as List<Tag>).map { it.id })
        // The list is read from the tags table that the first read filled.
        assertEquals(listOf("GET /api/v1/tags"), server.requests.filter { it.contains("tags") })
    }
}
