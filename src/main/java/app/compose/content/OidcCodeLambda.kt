package app.compose.content

import app.heartbeat.HeartbeatManager
import app.quarozo.QuaroZoHelper
import kotlinx.coroutines.CoroutineScope
import oidc.OidcService

/**
 * The code exchange that QuaroZoHelper.handleOidcCallback launches for an intercepted redirect:
 * [helper] is the kind 4 holder (the OIDC service and the client id); the code is exchanged with
 * [codeVerifier] and the tokens stored; the SDK then hands the session on (HeartbeatManager.onCodeExchanged).
 * A failure goes to [callback].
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
            HeartbeatManager.onCodeExchanged()
        } catch (e: Exception) {
            callback(e)
        }
    }
}
