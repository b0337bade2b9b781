package cookies

import okhttp3.Cookie
import org.json.JSONObject

/**
 * A cookie as the SDK's persistent cookie jar (app.dispatch6.ItemActionLambda) keeps it. It is read
 * back from the JSON the jar stores (name, value, expiresAt, domain, path, and the secure and
 * host-only flags, false where an older entry lacks them; a bad entry throws JSONException), and
 * two stored cookies are the same when their name, domain and path are, so a new one replaces the
 * old under one preferences key.
 */
class StoredCookie(val cookie: Cookie) {
    constructor(json: String) : this(JSONObject(json).let { stored ->
        val builder = Cookie.Builder()
            .name(stored.getString("name"))
            .value(stored.getString("value"))
            .expiresAt(stored.getLong("expiresAt"))
            .path(stored.getString("path"))
        if (stored.optBoolean("hostOnly")) builder.hostOnlyDomain(stored.getString("domain")) else builder.domain(stored.getString("domain"))
        if (stored.optBoolean("secure")) builder.secure()
        builder.build()
    })

    fun key(): String = cookie.domain + cookie.path + "|" + cookie.name

    override fun equals(other: Any?): Boolean = other is StoredCookie && other.key() == key()

    override fun hashCode(): Int = key().hashCode()
}
