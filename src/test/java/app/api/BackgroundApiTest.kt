/*
 * Fetches backgrounds from a ProfileBackendStub through a Retrofit BackgroundApi built on the
 * stub's base URL with Gson conversion. It checks the ids in order and the first item's name, and
 * the stub is stopped after each test.
 */
package app.api

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.profile.ProfileBackendStub

@RunWith(RobolectricTestRunner::class)
class BackgroundApiTest {
    private val backend = ProfileBackendStub()

    @After fun stop() = backend.stop()

    @Test
    fun backgroundsAreFetched() = runBlocking {
        backend.addBackground("b1", "Duckstad", "https://example.test/b1.png")
        // The second background has no name, and only the first item's name is asserted.
        backend.addBackground("b2", null, "https://example.test/b2.png")
        val api = Retrofit.Builder().baseUrl(backend.baseUrl)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(BackgroundApi::class.java)

        // Retrofit's body() is null for an unsuccessful response, so a failing fetch ends the test
        // with a NullPointerException here.
        val items = api.fetchBackgrounds().body()!!.items
        assertEquals(listOf("b1", "b2"), items.map { it.id })
        assertEquals("Duckstad", items.first().name)
    }
}
