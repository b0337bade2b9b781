package app.dispatch6

import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.data.profile.ProfileRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.profile.ProfileBackendStub

@RunWith(RobolectricTestRunner::class)
class ProfileApiTest {
    private val backend = ProfileBackendStub()

    @After fun stop() = backend.stop()

    @Test
    fun profilesAreCreatedRenamedAndDeleted() = runBlocking {
        backend.addAvatar("a1", "Kwik", "https://example.test/kwik.png")
        val api = Retrofit.Builder().baseUrl(backend.baseUrl)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(ProfileApi::class.java)

        assertTrue(api.createProfile(ProfileRequest("Anna", null, "a1")).isSuccessful)
        val created = api.getProfiles().body()!!.profiles.single()
        assertEquals("Anna", created.name)
        assertEquals("Kwik", created.avatar!!.name)

        assertTrue(api.updateProfile(created.id, ProfileRequest("Anne", null, null)).isSuccessful)
        assertEquals("Anne", api.getProfiles().body()!!.profiles.single().name)

        assertTrue(api.deleteProfile(created.id).isSuccessful)
        assertTrue(api.getProfiles().body()!!.profiles.isEmpty())
        assertEquals(404, api.deleteProfile(created.id).code())
    }
}
