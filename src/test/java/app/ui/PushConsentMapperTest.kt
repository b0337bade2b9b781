package app.ui

import app.consent2.SubscriptionState
import nl.garnolin.donaldduck.data.push.remote.CategoriesResponse
import nl.garnolin.donaldduck.data.push.remote.CategoryResponse
import nl.garnolin.donaldduck.data.push.remote.ConsentDataResponse
import nl.garnolin.donaldduck.data.push.remote.ConsentQuestionResponse
import nl.garnolin.donaldduck.data.push.remote.SubscriptionStateResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class PushConsentMapperTest {
    private fun category(id: String, state: SubscriptionStateResponse?) = CategoryResponse(
        id, "Name $id", "TOPIC", state,
        listOf(ConsentDataResponse("PUSH", "key-$id", ConsentQuestionResponse("q-$id", "Mag het?"))))

    @Test fun categoriesReadAsConsentCategoriesAndASubscribeRequestSubscribesEachOne() {
        val group = PushConsentMapper.toCategoryGroup(CategoriesResponse("group-1",
            listOf(category("news", SubscriptionStateResponse.SUBSCRIBED), category("comics", null))))
        assertEquals(listOf(SubscriptionState.SUBSCRIBED, SubscriptionState.NOT_SUBSCRIBED),
            group.categories.map { it.subscriptionState })

        val request = PushConsentMapper.buildSubscribedRequest(group, "token-1", Date(0), "channel-1")
        assertEquals("token-1", request.deviceToken)
        assertEquals("group-1", request.categoryGroupId)
        assertEquals(listOf("q-news", "q-comics"), request.categories.map { it.consentCategoryData.consentQuestionId })
        assertEquals(setOf(SubscriptionStateResponse.SUBSCRIBED), request.categories.map { it.subscriptionState }.toSet())

        val register = PushConsentMapper.buildRegisterRequest(group, "token-1", Date(0), "channel-1")
        assertEquals(listOf(SubscriptionStateResponse.SUBSCRIBED, SubscriptionStateResponse.UNSUBSCRIBED),
            register.categories.map { it.subscriptionState })
    }
}
