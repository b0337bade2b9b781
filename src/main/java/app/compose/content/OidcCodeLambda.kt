package app.compose.content

import app.config3.PipOidcClient
import app.quarozo.QuaroZoHelper
import kotlinx.coroutines.CoroutineScope
import oidc.OidcService

/**
 * The code exchange that QuaroZoHelper.handleOidcCallback launches for an intercepted redirect:
 * [helper] is the kind 4 holder (the OIDC service and the client id); the code is exchanged with
 * [codeVerifier] and the tokens stored; the session then goes to [callback], the login's callback,
 * as a failure does: it takes the login's outcome (CustomTabLoginResult), though the redirect's
 * handler types it by the failures it passes.
 */
class OidcCodeLambda(
    private val code: String?,
    private val helper: QuaroZoHelper,
    private val codeVerifier: String,
    val clientId: String,
    private val callback: (Throwable) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            (helper.first as OidcService).exchangeCode(code!!, codeVerifier)
            @Suppress("UNCHECKED_CAST")
            (callback as (Any?) -> Unit)(PipOidcClient.getCurrentSession())
        } catch (e: Exception) {
            callback(e)
        }
    }
}
