/*
 * Sets up the Pip SDK for OIDC login at app startup by filling the shared PipConfig object and
 * building the SDK's components from it. androidx.startup runs it after the dependency graph
 * initializer. It checks the base URL, client id and country code, assigns the session, backoff
 * and token storage services, bundles them into PipComponents, and finally creates the token
 * repository. Later steps read fields set by earlier ones, so the order in create must be kept.
 */
package nl.garnolin.donaldduck.data.authentication

import android.content.Context
import androidx.startup.Initializer
import analytics.AnalyticsServiceImpl
import auth.OidcConfiguration
import auth.OidcTokensStorageRepository
import auth.PipTokenRepository
import auth.SsoSessionConfig
import backoff.SsoBackoffManager
import config.PipConfig
import nl.garnolin.donaldduck.data.DependencyGraphInitializer
import sdk.PipComponents
import sso.SsoSessionService
import tracking.PipEventTracker
import java.util.regex.Pattern

/**
 * Initializer for the Pip SDK.
 */
class PipInitializer : Initializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(DependencyGraphInitializer::class.java)
    }

    override fun create(context: Context) {
        if ("https://login.example".isBlank()) {
            throw IllegalArgumentException("'baseURL' cannot be empty")
        }
        if ("YOUR_CLIENT_ID".isBlank()) {
            throw IllegalArgumentException("A valid 'clientId' is required")
        }
        // The anchors make the pattern accept exactly "BE" or "NL", so a value such as "NLX"
        // fails.
        val pattern = Pattern.compile("^(BE|NL)\$")
        if (!pattern.matcher("NL").matches()) {
            throw IllegalArgumentException("A valid 'countryCode' NL or BE is required")
        }

        PipConfig.clientId = "YOUR_CLIENT_ID"
        PipConfig.countryCode = "NL"
        PipConfig.baseUrl = "https://login.example"
        PipConfig.analyticsService = AnalyticsServiceImpl()
        // Built after countryCode is assigned, since it takes that field.
        val ssoSessionConfig = SsoSessionConfig(context, PipConfig.countryCode)
        val packageName = context.applicationInfo.packageName
        PipConfig.ssoSessionService = SsoSessionService(ssoSessionConfig, packageName)
        PipConfig.ssoBackoffManager = SsoBackoffManager(context)
        PipConfig.pipOidcTokensStorageRepository = OidcTokensStorageRepository(context, PipConfig.clientId)
        PipConfig.pipOidcTokensStorageRepository = OidcTokensStorageRepository(context, PipConfig.clientId)
        PipConfig.fallbackStorage = null

        val clientId = PipConfig.clientId
        val oidcConfiguration = OidcConfiguration(PipConfig.baseUrl, clientId)
        // PipComponents takes the services assigned above, including the null fallback storage, so
        // moving an assignment below this call would hand it a value not yet set.
        PipConfig.components = PipComponents(
            clientId,
            oidcConfiguration,
            PipConfig.ssoSessionService,
            PipConfig.ssoBackoffManager,
            PipConfig.pipOidcTokensStorageRepository,
            PipEventTracker(),
            PipConfig.fallbackStorage
        )

        // Created last so that PipConfig.build() sees every field assigned above.
        PipConfig.tokenRepository = PipTokenRepository(PipConfig.build(), PipConfig.clientId)
    }
}
