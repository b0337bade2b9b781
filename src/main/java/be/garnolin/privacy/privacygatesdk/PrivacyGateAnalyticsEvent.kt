/*
 * Serializable analytics event with a name and a map of privacy strings, both empty by default.
 */
package be.garnolin.privacy.privacygatesdk

import kotlinx.serialization.Serializable

@Serializable
internal class PrivacyGateAnalyticsEvent(val event: String = "", val privacy: Map<String, String> = emptyMap())
