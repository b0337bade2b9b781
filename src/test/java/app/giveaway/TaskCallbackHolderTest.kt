package app.giveaway

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.di.AppModule
import app.environment.BfmEnvironmentStore
import app.feed.model.LostOutcome
import app.feed.model.UnclaimedState
import app.feed.model.WonOutcome
import giveaway.api.GiveawayApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import storage.CacheListStore
import stubs.home.HomeBackendServer
import java.io.File

/** A giveaway claim goes to the backend and gives the card its outcome. */
@RunWith(RobolectricTestRunner::class)
class TaskCallbackHolderTest {
    @get:Rule val folder = TemporaryFolder()
    private val server = HomeBackendServer()

    @After fun stop() = server.close()

    @Test fun claimsGiveTheOutcomeWithItsPrizeAndAFailedClaimStaysUnclaimed() = runBlocking {
        val preferences = CacheListStore(PreferenceDataStoreFactory.create { File(folder.root, "generic.preferences_pb") })
        preferences.put(BfmEnvironmentStore.environmentKey, server.baseUrl.removeSuffix("/"))
        // The backend API as the component's Retrofit (id 7) reaches it: the environment's API URL, the app's JSON.
        val api = Retrofit.Builder().baseUrl(BfmEnvironmentStore(false, preferences).getEnvironment().apiUrl)
            .addConverterFactory(MoshiConverterFactory.create(AppModule.json()))
            .callFactory(OkHttpClient())
            .build().create(GiveawayApi::class.java)
        server.putGiveaway("g-1", "WIN", "voucher", "10")
        server.putGiveaway("g-2", "LOSE")
        val giveaways = TaskCallbackHolder(api, Dispatchers.IO)

        assertEquals(WonOutcome("voucher", "10"), giveaways.claim("g-1"))
        assertEquals("win", giveaways.claim("g-1").getOutcome())
        assertEquals(LostOutcome(null, null), giveaways.claim("g-2"))
        assertEquals(UnclaimedState.INSTANCE, giveaways.claim("g-3"))
        assertEquals(listOf("g-1", "g-1", "g-2"), server.claims.toList())
    }
}
