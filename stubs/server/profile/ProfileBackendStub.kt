// Replaces the app backend's profile endpoints (/api/v2/profiles, /api/v1/profiles, /api/v1/profile/{id}), its backgrounds (/api/v1/backgrounds), the avatars (/api/v1/avatars), the club pass benefits (/api/v1/club-pass/benefits) and the images it hosts (a profile's club pass QR code).
package stubs.profile

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import stubs.StubServer

/**
 * Keeps the profiles of one account: a posted profile is stored under a new id, a put replaces
 * the fields it carries, a delete removes it, and the list returns them all with the account that
 * a test gives it. The backgrounds are those a test adds.
 */
class ProfileBackendStub : StubServer() {
    private val profiles = LinkedHashMap<String, JsonObject>()
    private val avatars = HashMap<String, JsonObject>()
    private val backgrounds = JsonArray()
    private val images = HashMap<String, ByteArray>()
    private val imageRequests = ArrayList<String>()
    private var nextId = 1

    /** The account part of the profiles list, as JSON; null leaves it out. */
    @Volatile var accountJson: String? = null

    /** The club pass benefits, as the JSON the app parses (rows of discover widgets); null answers 404. */
    @Volatile var benefitsJson: String? = null

    /** Adds an avatar that profiles can pick by its id (the avatars list offers it). */
    @Synchronized fun addAvatar(id: String, name: String, imageUrl: String) {
        avatars[id] = JsonObject().apply {
            addProperty("id", id)
            addProperty("name", name)
            addProperty("imageUrl", imageUrl)
        }
    }

    /** Adds a background that the backgrounds list offers. */
    @Synchronized fun addBackground(id: String, name: String?, imageUrl: String) {
        backgrounds.add(JsonObject().apply {
            addProperty("id", id)
            addProperty("name", name)
            addProperty("imageUrl", imageUrl)
        })
    }

    /** Serves [png] at [path] (for example a profile's QR code); returns the image's URL. */
    @Synchronized fun addImage(path: String, png: ByteArray): String {
        images["/" + path.removePrefix("/")] = png
        return baseUrl + path.removePrefix("/")
    }

    /** The image paths asked for, in order. */
    @Synchronized fun imageRequests(): List<String> = imageRequests.toList()

    /** A profile the account already has. */
    @Synchronized fun addProfile(id: String, name: String) {
        profiles[id] = JsonObject().apply {
            addProperty("id", id)
            addProperty("name", name)
        }
    }

    @Synchronized fun storedProfiles(): List<JsonObject> = profiles.values.map { it.deepCopy() }

    override fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val id = path.removePrefix("/api/v1/profile/").takeIf { path.startsWith("/api/v1/profile/") }
        when {
            ex.requestMethod == "GET" && path == "/api/v2/profiles" -> {
                val list = JsonObject()
                list.add("profiles", JsonArray().apply { profiles.values.forEach { add(it) } })
                accountJson?.let { list.add("account", JsonParser.parseString(it)) }
                reply(ex, 200, list.toString())
            }
            ex.requestMethod == "GET" && path == "/api/v1/backgrounds" ->
                reply(ex, 200, JsonObject().apply { add("items", backgrounds.deepCopy()) }.toString())
            ex.requestMethod == "GET" && path == "/api/v1/avatars" ->
                reply(ex, 200, JsonObject().apply { add("items", JsonArray().apply { avatars.values.forEach { add(it) } }) }.toString())
            ex.requestMethod == "GET" && path == "/api/v1/club-pass/benefits" && benefitsJson != null -> reply(ex, 200, benefitsJson)
            ex.requestMethod == "POST" && path == "/api/v1/profiles" -> {
                val profile = readProfile(ex)
                val newId = "profile-${nextId++}"
                profile.addProperty("id", newId)
                profiles[newId] = profile
                reply(ex, 201, "")
            }
            ex.requestMethod == "PUT" && id != null && id in profiles -> {
                readProfile(ex).entrySet().forEach { (key, value) -> profiles.getValue(id).add(key, value) }
                reply(ex, 204, "")
            }
            ex.requestMethod == "DELETE" && id != null && profiles.remove(id) != null -> reply(ex, 204, "")
            ex.requestMethod == "GET" && path in images -> {
                imageRequests += path
                val png = images.getValue(path)
                ex.responseHeaders.add("Content-Type", "image/png")
                ex.sendResponseHeaders(200, png.size.toLong())
                ex.responseBody.use { it.write(png) }
            }
            else -> reply(ex, 404, "{}")
        }
    }

    /** The posted request, its avatarId turned into the avatar it names. */
    private fun readProfile(ex: HttpExchange): JsonObject {
        val body = JsonParser.parseString(ex.requestBody.readBytes().decodeToString()).asJsonObject
        body.remove("avatarId")?.takeUnless { it.isJsonNull }?.let { avatarId ->
            body.add("avatar", avatars[avatarId.asString]?.deepCopy() ?: JsonObject().apply { add("id", avatarId) })
        }
        return body
    }

}
