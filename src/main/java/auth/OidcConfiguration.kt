package auth

import app.auth.ParallelCollector
import app.auth.TokenStore
import app.config3.PipOidcClient
import app.quarozo.QuaroZoHelper

// The names under which PipInitializer builds parts of the sign-in SDK: each is what
// PipOidcClient.init builds in its place, from the same arguments.

/** A client id's token storage (PipOidcClient.pipOidcTokensStorageRepository). */
typealias OidcTokensStorageRepository = TokenStore

/** The country's account settings (QuaroZoHelper(context, countryCode)). */
typealias SsoSessionConfig = QuaroZoHelper

/** The login redirect's handler over the OIDC service (PipOidcClient.oidcWebViewBuilder). */
typealias PipTokenRepository = QuaroZoHelper

/** The login host and client id, with the redirect setting that init passes beside them. */
fun OidcConfiguration(baseUrl: String, clientId: String) = ParallelCollector(baseUrl, clientId, PipOidcClient.redirectUri)
