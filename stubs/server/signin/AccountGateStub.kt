// Replaces the app backend's account gate on its API: who a bearer token belongs to, whether that account holds a subscription, which profiles it has (answers GET /api/v2/profiles).
package stubs.signin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import stubs.StubServer

/**
 * Keeps the accounts a test adds, by their access token. A request without a known token is
 * refused as expired (401, reason token-expired), one of an account without a subscription as not
 * entitled (403, reason not-entitled), one whose X-Profile header names no profile of the account
 * as an invalid profile (400, error code 8); else the profiles list answers with the account's
 * profiles. Each request is kept as "METHOD path X-Profile".
 */
class AccountGateStub : StubServer() {
    private class Account(val subscribed: Boolean, val profiles: LinkedHashMap<String, String>)

    private val accounts = HashMap<String, Account>()
    val requests = mutableListOf<String>()

    /** An account reached by [accessToken], with its profiles as id to name. */
    @Synchronized fun addAccount(accessToken: String, subscribed: Boolean, vararg profiles: Pair<String, String>) {
        accounts[accessToken] = Account(subscribed, linkedMapOf(*profiles))
    }

    /** Removes a profile of the account reached by [accessToken], as deleting it elsewhere does. */
    @Synchronized fun removeProfile(accessToken: String, id: String) {
        accounts.getValue(accessToken).profiles.remove(id)
    }

    override fun handle(ex: HttpExchange) {
        val profileId = ex.requestHeaders.getFirst("X-Profile")
        requests += "${ex.requestMethod} ${ex.requestURI.path} $profileId"
        val account = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let { accounts[it] }
        when {
            account == null -> {
                ex.responseHeaders.add("WWW-Authenticate", "Bearer reason=token-expired")
                reply(ex, 401, "")
            }
            !account.subscribed -> {
                ex.responseHeaders.add("WWW-Authenticate", "Bearer reason=not-entitled")
                reply(ex, 403, "")
            }
            profileId != null && profileId !in account.profiles ->
                reply(ex, 400, JsonObject().apply {
                    addProperty("errorCode", 8)
                    addProperty("message", "Unknown profile $profileId")
                }.toString())
            ex.requestMethod == "GET" && ex.requestURI.path == "/api/v2/profiles" -> {
                val profiles = JsonArray()
                account.profiles.forEach { (id, name) ->
                    profiles.add(JsonObject().apply { addProperty("id", id); addProperty("name", name) })
                }
                reply(ex, 200, JsonObject().apply { add("profiles", profiles) }.toString())
            }
            else -> reply(ex, 404, "{}")
        }
    }

}
