/*
 * Drives the category API through Retrofit against an in-process push backend. A category group is
 * put on the server, then fetched and mapped. A device registration built from that group is
 * posted. The device's view of the same group is then read back. One server serves the whole test
 * and is closed after it.
 */
package data.categories

import app.consent2.SubscriptionState
import app.ui.PushConsentMapper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.platform.PushBackendServer
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CategoryApiTest {
    private val server = PushBackendServer()
    private val api = Retrofit.Builder().baseUrl(server.baseUrl)
        .addConverterFactory(GsonConverterFactory.create()).build().create(CategoryApi::class.java)

    @After fun stop() = server.close()

    @Test fun aDeviceSubscribesToTheGroupsCategoriesAndReadsThemBackSubscribed() = runBlocking {
        server.addCategoryGroup("group-1", "news" to "Nieuws", "comics" to "Strips")
        val group = PushConsentMapper.toCategoryGroup(api.getCategoryGroup("group-1").body()!!)
        // The category ids come back in the order the pairs were added to the server.
        assertEquals(listOf("news", "comics"), group.categories.map { it.categoryId })

        val registered = api.registerDevice(PushConsentMapper.buildSubscribedRequest(group, "token-1", Date(), "channel-1"))
        assertEquals(204, registered.code())
        // The server keeps registrations keyed by push token, and the channel id given to
        // buildSubscribedRequest is stored in that entry.
        assertEquals("channel-1", server.registrations["token-1"]!!["channelId"])

        val deviceGroup = PushConsentMapper.toCategoryGroup(api.getDeviceCategoryGroup("token-1", "group-1").body()!!)
        assertEquals(listOf(SubscriptionState.SUBSCRIBED, SubscriptionState.SUBSCRIBED), deviceGroup.categories.map { it.subscriptionState })
        // An unknown group id yields a 404 response rather than an empty group.
        assertEquals(404, api.getCategoryGroup("unknown").code())
    }
}
