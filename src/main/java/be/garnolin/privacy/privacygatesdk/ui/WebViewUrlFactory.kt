/*
 * Assembles the privacy gate page URL by joining the server base with query parameters as plain
 * strings. Values are inserted as given; a null language or darkModeEnabled appears as the text
 * null, while a null purposeToHighlight drops that parameter.
 */
package be.garnolin.privacy.privacygatesdk.ui

import be.garnolin.privacy.privacygatesdk.observability.deviceInfo
import be.garnolin.privacy.privacygatesdk.serverUrl

internal object WebViewUrlFactory {

    /**
     * Null yields an empty string, so the parameter is omitted; "ads" yields
     * "&purposeToHighlight=ads".
     */
    private fun purposeToHighlightParameterString(purposeToHighlight: String?): String {
        return purposeToHighlight?.let {
            "&purposeToHighlight=$it"
        } ?: ""
    }

    fun createPrivacyGateMobilePageUrl(
        integratorId: String,
        consentId: String,
        isResurface: Boolean,
        purposeToHighlight: String?,
        language: String?,
        darkModeEnabled: Boolean?,
    ): String {
        val purposeToHighlightString =
            purposeToHighlightParameterString(purposeToHighlight)

        // consentId follows the question mark directly, so every later parameter must start with
        // an ampersand.
        return serverUrl("https://consent.publisher.example") + "/mobile-web-page.html?" +
            "consentId=$consentId" +
            "&integratorId=$integratorId" +
            "&isResurface=$isResurface" +
            purposeToHighlightString +
            "&language=$language" +
            "&sdkVersion=2.9.1" +
            "&androidApiLevel=${deviceInfo.androidApiLevel}" +
            "&darkModeEnabled=$darkModeEnabled"
    }
}
