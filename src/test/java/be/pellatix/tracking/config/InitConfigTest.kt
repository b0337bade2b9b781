package be.pellatix.tracking.config

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.consent.TrackingConfigServer

@RunWith(RobolectricTestRunner::class)
class InitConfigTest {
    private val server = TrackingConfigServer().also { System.setProperty("trackingsdk.acceptance.baseUrl", it.baseUrl) }
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    @After fun stop() { System.clearProperty("trackingsdk.acceptance.baseUrl"); server.close() }

    @Test
    fun configOfTheEnvironmentIsFetchedAndCached() {
        server.configs["duck"] = """{"initConfig": {"gtm": {"containerFile": "GTM-DUCK.json"}}}"""
        val platform = Platform("duck")
        val manager = InitConfigConnectionManager.Factory.create(json)

        val fetched = manager.fetchConfig(context, platform, Environment.ACCEPTANCE)!!
        assertEquals("GTM-DUCK.json", fetched.initConfig.gtm?.containerFile)
        val request = json.decodeFromString(InitConfigRequest.serializer(), server.requests.single().second)
        assertEquals(InitConfigRequest("5.11.11", request.appVersion, request.osVersion, "ANDROID", "phone"), request)
        // An unknown platform gets no config.
        assertNull(manager.fetchConfig(context, Platform("mouse"), Environment.ACCEPTANCE))

        val cache = InitConfigCache(context, platform, null, json)
        runBlocking { cache.putInCache(context, fetched) }
        assertEquals(fetched.initConfig, runBlocking { cache.readFromCache() })
        assertTrue(runBlocking { cache.clearCache(context) }.getOrThrow())
        assertNull(runBlocking { cache.readFromCache() })
    }
}
