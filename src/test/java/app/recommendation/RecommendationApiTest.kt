package app.recommendation

import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.data.recommendations.model.RecommendationResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.profile.RecommendationBackendStub

@RunWith(RobolectricTestRunner::class)
class RecommendationApiTest {
    private val backend = RecommendationBackendStub()

    @After fun stop() = backend.stop()

    @Test
    fun theNextReadIsRecommendedWithinOrAcrossTheGroup() = runBlocking {
        backend.recommend("comic", "c1", inGroup = true, code = "c2", title = "Deel 2", type = "COMIC")
        backend.recommend("comic", "c1", inGroup = false, code = "e9", title = "Nieuwe editie", type = "EDITION")
        val api = Retrofit.Builder().baseUrl(backend.baseUrl)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(RecommendationApi::class.java)

        val next = api.fetchComicRecommendations("c1", "duck,mouse", true).body()!!
        assertEquals("c2", next.code)
        assertEquals(RecommendationResponse.Type.COMIC, next.entityType)
        assertEquals(RecommendationResponse.Type.EDITION, api.fetchComicRecommendations("c1", "", false).body()!!.entityType)
        assertEquals(404, api.fetchEditionRecommendations("c1", "", true).code())
        assertEquals("/api/v1/comic/c1/recommendation?tags=duck%2Cmouse&stayInGroup=true", backend.requests.first())
    }
}
