/*
 * Converts between the push-consent server models and the local consent models. toCategoryGroup
 * turns a CategoriesResponse into a CategoryGroup. buildRegisterRequest and buildSubscribedRequest
 * go the other way: they take a local CategoryGroup, a device token, a channel id and a time, and
 * build a RegisterDeviceRequest. The two builders differ only in the subscription state they send.
 * The first mirrors each category's local state, and the second marks every category subscribed.
 * All mapping lives in the companion as static functions, so callers need no instance, and no
 * state is shared between calls.
 */
package app.ui

import app.consent2.Category
import app.consent2.CategoryGroup
import app.consent2.ConsentData
import app.consent2.ConsentQuestion
import app.consent2.SubscriptionState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import nl.garnolin.donaldduck.data.push.remote.CategoriesResponse
import nl.garnolin.donaldduck.data.push.remote.RegisterCategory
import nl.garnolin.donaldduck.data.push.remote.RegisterConsentData
import nl.garnolin.donaldduck.data.push.remote.RegisterConsentRegistrationData
import nl.garnolin.donaldduck.data.push.remote.RegisterDeviceRequest
import nl.garnolin.donaldduck.data.push.remote.SubscriptionStateResponse

internal abstract class PushConsentMapper {
    abstract val deviceId: String
    abstract val appName: String

    companion object {
        @JvmStatic
        fun toCategoryGroup(categoriesResponse: CategoriesResponse) = CategoryGroup(
            categoriesResponse.categoryGroupId,
            categoriesResponse.categories.map { category ->
                Category(
                    category.categoryId,
                    category.name,
                    category.categoryType,
                    when (category.subscriptionState) {
                        // Only SUBSCRIBED stays subscribed. Every other response state, including
                        // UNSUBSCRIBED, becomes NOT_SUBSCRIBED, so any state other than SUBSCRIBED
                        // from the server comes back as UNSUBSCRIBED after a round trip through
                        // buildRegisterRequest.
                        SubscriptionStateResponse.SUBSCRIBED -> SubscriptionState.SUBSCRIBED
                        else -> SubscriptionState.NOT_SUBSCRIBED
                    },
                    category.consentData.map { consent ->
                        ConsentData(
                            consent.flavour,
                            consent.businessKey,
                            ConsentQuestion(
                                consent.consentQuestion.consentQuestionId,
                                consent.consentQuestion.question
                            )
                        )
                    }
                )
            }
        )

        /**
         * Sends each category's local state. The token becomes the deviceToken. Each
         * category must have at least one consent entry, because first() throws
         * NoSuchElementException on an empty list. Only the first consent question is sent.
         */
        @JvmStatic
        fun buildRegisterRequest(
            localCategoryGroup: CategoryGroup,
            token: String,
            nowUtc: Date?,
            channelId: String
        ) = RegisterDeviceRequest(
            deviceToken = token,
            channelId = channelId,
            categoryGroupId = localCategoryGroup.categoryGroupId,
            categories = localCategoryGroup.categories.map { category ->
                RegisterCategory(
                    categoryId = category.categoryId,
                    subscriptionState = when (category.subscriptionState) {
                        // The when has no else branch: it lists both local states, so adding a
                        // local state makes this stop compiling until it is mapped here.
                        SubscriptionState.SUBSCRIBED -> SubscriptionStateResponse.SUBSCRIBED
                        SubscriptionState.NOT_SUBSCRIBED -> SubscriptionStateResponse.UNSUBSCRIBED
                    },
                    consentCategoryData = RegisterConsentData(
                        consentQuestionId = category.consentData.first().consentQuestion.consentQuestionId
                    )
                )
            },
            consentRegistrationData = RegisterConsentRegistrationData(
                sourceSystemId = "CONSENT_REGISTRATION_ID"
            ),
            rootEventTimestamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(nowUtc)
        )

        /**
         * Has the same shape as buildRegisterRequest but ignores each category's local state and
         * sends every category as SUBSCRIBED. It carries the same precondition: each category
         * needs at least one consent entry for first(). A new SimpleDateFormat is built on each
         * call, so no formatter is shared between threads. Milliseconds are dropped: a time of
         * 09:05:03.750 UTC is sent as its date followed by T09:05:03Z.
         */
        @JvmStatic
        fun buildSubscribedRequest(
            localCategoryGroup: CategoryGroup,
            token: String,
            nowUtc: Date?,
            channelId: String
        ) = RegisterDeviceRequest(
            deviceToken = token,
            channelId = channelId,
            categoryGroupId = localCategoryGroup.categoryGroupId,
            categories = localCategoryGroup.categories.map { category ->
                RegisterCategory(
                    categoryId = category.categoryId,
                    subscriptionState = SubscriptionStateResponse.SUBSCRIBED,
                    consentCategoryData = RegisterConsentData(
                        consentQuestionId = category.consentData.first().consentQuestion.consentQuestionId
                    )
                )
            },
            consentRegistrationData = RegisterConsentRegistrationData(
                sourceSystemId = "CONSENT_REGISTRATION_ID"
            ),
            rootEventTimestamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(nowUtc)
        )
    }
}
