package achievements

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.profile.AchievementsBackendStub

@RunWith(RobolectricTestRunner::class)
class AchievementsFetcherTest {
    private val backend = AchievementsBackendStub()

    @After fun stop() = backend.stop()

    @Test
    fun achievementsAreFetchedFromTheBackend() = runBlocking {
        backend.achievementsJson = """{"achievements":[{"id":7,"type":"BOARD","title":"Speurneus","images":[],
            "rules":{"ruleCount":3,"ruleType":"read"},"configuration":{"hidden":false,"showProgressBar":true,
            "showRanks":false,"quiet":false},"progress":{"progress":1,"count":3}}]}"""
        val service = Retrofit.Builder().baseUrl(backend.baseUrl)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(AchievementsService::class.java)

        val response = AchievementsFetcher(service, Dispatchers.IO).load()

        val achievement = response.body()!!.achievements.single()
        assertEquals(7, achievement.id)
        assertEquals("Speurneus", achievement.title)
        assertEquals(3, achievement.rules.ruleCount)
        assertEquals(404, service.getEditionProfile("1952").code())
    }
}
