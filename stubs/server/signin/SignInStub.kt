// Replaces the sign-in service (OIDC authorize/token/logout endpoints); a plain stand-in, no real identity provider.
package stubs.signin

import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.PlainJWT
import com.sun.net.httpserver.HttpExchange
import stubs.StubServer
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.Date
import java.util.UUID

/**
 * Issues tokens for the users that a test names. Codes are granted for the e-mail
 * address given to [signInAs]; tokens are unsigned JWTs carrying that address.
 */
class SignInStub(private val tokenLifetimeSeconds: Long = 3600) : StubServer() {
    /**
     * The user that the next authorize call signs in; null refuses the login (the redirect's error
     * account_selection_required: no account here may sign in to this client).
     */
    @Volatile var signedInEmail: String? = null

    private class Grant(val email: String, val codeChallenge: String, val clientId: String)

    private val codes = HashMap<String, Grant>()
    private val refreshTokens = HashMap<String, String>()
    private val accessTokens = HashMap<String, String>()
    val requests = mutableListOf<String>()

    fun signInAs(email: String?) { signedInEmail = email }

    /**
     * Single sign-on sessions of other apps (session id to e-mail address): an authorize call
     * naming one (app-to-app-sessionid) signs in its account without the login page; an unknown
     * one is refused (login_required).
     */
    val appSessions = java.util.concurrent.ConcurrentHashMap<String, String>()

    override fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        requests += "${ex.requestMethod} $path"
        val query = parse(ex.requestURI.rawQuery)
        val form = if (ex.requestMethod == "POST") parse(ex.requestBody.readBytes().decodeToString()) else emptyMap()
        val bearer = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        when {
            path == "/authorize" -> authorize(ex, query)
            path == "/token" && ex.requestMethod == "POST" -> token(ex, form)
            path == "/oauth/logout" && ex.requestMethod == "DELETE" -> {
                val email = accessTokens.remove(bearer)
                if (email == null) send(ex, 401, """{"error":"invalid_token","error_description":"unknown token"}""")
                else {
                    refreshTokens.values.removeIf { it == email }
                    accessTokens.values.removeIf { it == email }
                    send(ex, 200, "{}")
                }
            }
            else -> send(ex, 404, """{"error":"not_found"}""")
        }
    }

    private fun authorize(ex: HttpExchange, q: Map<String, String>) {
        val redirect = q["redirect_uri"] ?: return send(ex, 400, """{"error":"invalid_request","error_description":"redirect_uri"}""")
        val appSession = q["app-to-app-sessionid"].orEmpty()
        val email = if (appSession.isEmpty()) signedInEmail else appSessions[appSession]
        val location = if (email == null) {
            if (appSession.isEmpty()) "$redirect?error=account_selection_required" else "$redirect?error=login_required"
        } else {
            val code = UUID.randomUUID().toString()
            codes[code] = Grant(email, q["code_challenge"].orEmpty(), q["client_id"].orEmpty())
            "$redirect?code=$code"
        }
        // Unlike OAuth 2.0, this redirect never carries the client's state parameter; OAuth 2.0
        // returns state with both the code and an error.
        ex.responseHeaders.add("Location", location)
        ex.sendResponseHeaders(302, -1)
        ex.close()
    }

    private fun token(ex: HttpExchange, f: Map<String, String>) {
        when (f["grant_type"]) {
            "authorization_code" -> {
                val grant = codes.remove(f["code"])
                if (grant == null || grant.clientId != f["client_id"] || challenge(f["code_verifier"].orEmpty()) != grant.codeChallenge) {
                    return send(ex, 400, """{"error":"invalid_grant","error_description":"unknown code or verifier"}""")
                }
                send(ex, 200, tokens(grant.email, withId = true))
            }
            "refresh_token" -> {
                val email = refreshTokens.remove(f["refresh_token"])
                    ?: return send(ex, 400, """{"error":"invalid_grant"}""")
                send(ex, 200, tokens(email, withId = false))
            }
            else -> send(ex, 400, """{"error":"unsupported_grant_type","error_description":"${f["grant_type"]}"}""")
        }
    }

    private fun tokens(email: String, withId: Boolean): String {
        val access = jwt(email, "access")
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = email
        refreshTokens[refresh] = email
        val id = if (withId) ""","id_token":"${jwt(email, "id")}"""" else ""
        // Unlike an OAuth 2.0 token response, this one has no token_type, which OAuth 2.0
        // requires, and no expires_in, so a token's lifetime shows only in its JWT exp claim.
        return """{"access_token":"$access","refresh_token":"$refresh","userinfo_token":"${jwt(email, "userinfo")}"$id}"""
    }

    private fun jwt(email: String, use: String): String = PlainJWT(
        JWTClaimsSet.Builder().subject(email).claim("email", email).claim("use", use)
            .jwtID(UUID.randomUUID().toString())
            .expirationTime(Date(System.currentTimeMillis() + tokenLifetimeSeconds * 1000)).build()
    ).serialize()

    /**
     * Unlike PKCE, this stub hashes the verifier with SHA-256 (S256) whatever
     * code_challenge_method the authorize call named; PKCE also allows the plain method and uses
     * it when no method is given.
     */
    private fun challenge(verifier: String): String = Base64.getUrlEncoder().withoutPadding()
        .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))

    private fun parse(s: String?): Map<String, String> = s.orEmpty().split('&').filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun send(ex: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
