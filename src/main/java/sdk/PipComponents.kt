package sdk

import app.auth.ParallelCollector
import app.auth.TokenStore
import app.config3.PipOidcClient
import app.quarozo.QuaroZoHelper
import auth2.TimeHolder
import oidc.OidcService

/**
 * PipInitializer's name of the OIDC service that PipOidcClient.init builds: from its arguments and
 * the analytics service set on the SDK's object before.
 */
fun PipComponents(
    clientId: String,
    configuration: ParallelCollector,
    ssoSessionService: QuaroZoHelper,
    ssoBackoffManager: TokenStore,
    tokensStorage: TokenStore,
    timeHolder: TimeHolder,
    oldClientIdStorage: TokenStore?,
) = OidcService(clientId, configuration, ssoSessionService, ssoBackoffManager, PipOidcClient.analyticsService,
    tokensStorage, timeHolder, oldClientIdStorage)
