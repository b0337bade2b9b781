package nl.garnolin.donaldduck.run

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.audio.AudioBackendStub
import stubs.consent.PrivacyGateServer
import stubs.consent.TrackingConfigServer
import stubs.home.HomeBackendServer
import stubs.library.LibraryBackendStub
import stubs.platform.PushBackendServer
import stubs.profile.AchievementsBackendStub
import stubs.profile.ProfileBackendStub
import stubs.reader.ReaderBackendStub
import stubs.reader.RoutingStub
import stubs.signin.SignInStub

/**
 * The README's start command, not a test: it starts the replacements in stubs/server that the app
 * talks to, answering from stubs/start.json, and points the app's settings at them (stopping them
 * when it ends); Robolectric creates the Application from the manifest, this starts the launcher
 * activity (or the activity that -Dapp.activity names, or the link that -Dapp.link names), lets it
 * settle (following the screens it hands on to, as the system shows the activity started last),
 * and writes a PNG of its window and a dump of the visible views to target/. Surefire leaves it
 * out of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    /** What stops the servers that the start started. */
    private val stops = mutableListOf<() -> Unit>()

    @Test
    fun start() = try { startApp() } finally { stops.forEach { it() } }

    private fun startApp() {
        // The system creates the app's content providers (its startup initializers among them) as
        // the process starts; the app reads its backend setting as it starts. Its WorkManager runs
        // work in this process (the reader's page downloads), as in the tests.
        val context = startAppProcess(startServers())
        appWorkManager(context)
        selectProfile(profiles.first())
        val link = System.getProperty("app.link")
        val named = System.getProperty("app.activity")
        val intent = when {
            link != null -> Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(context.packageName)
            named != null -> Intent()
            else -> context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?: error("The manifest names no launcher activity")
        }
        val name = named
            ?: context.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
            ?: error("No activity answers $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<Activity>
        var activity = Robolectric.buildActivity(type, intent.setClassName(context, name)).setup().get()
        settle()
        // The launcher's route runs off the main thread and then starts the next screen of the app.
        repeat(5) {
            val next = shadowOf(activity).nextStartedActivity ?: return@repeat
            val component = next.component?.takeIf { it.packageName == context.packageName } ?: return@repeat
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(component.className) as Class<Activity>, next).setup().get()
            settle()
        }

        val root = activity.window.decorView
        val out = File("target/start").apply { mkdirs() }
        val png = File(out, "screen.png")
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val views = File(out, "views.txt")
        views.writeText(buildString { dump(root, 0) })
        println("Started ${activity.javaClass.name}: screenshot ${png.absolutePath}, views ${views.absolutePath}")
    }

    /** The account's profiles in the data file: the first is the one selected. */
    private lateinit var profiles: List<Profile>

    /**
     * Starts the replacements that the app's screens talk to, on 127.0.0.1, with what the data
     * file holds; points the SDKs' system properties at theirs and returns the app's backend (the
     * environment's base URL), which hands each request on to the stub of its path.
     */
    private fun startServers(): String {
        val data = JsonParser.parseString(File("stubs/start.json").readText()).asJsonObject
        val home = HomeBackendServer().also { stops += it::close }
        val library = LibraryBackendStub().also { stops += it::stop }
        val reader = ReaderBackendStub().also { stops += it::stop }
        val profile = ProfileBackendStub().also { stops += it::stop }
        val achievements = AchievementsBackendStub().also { stops += it::stop }
        val push = PushBackendServer().also { stops += it::close }
        for ((configuration, page) in data.getAsJsonObject("homepages").entrySet()) home.putHomepage("static", configuration, page.toString())
        data.getAsJsonArray("tags").forEach { library.addTag(it.toString()) }
        val comics = data.getAsJsonArray("comics").map { it.asJsonObject }.associateBy { it["id"].asString }
        for ((id, comic) in comics) {
            comic.getAsJsonArray("pages").forEach { library.archive(it.asJsonObject) }
            library.addComic(comic.toString())
            reader.comics[id] = comic.getAsJsonArray("pages").map { it.asJsonObject["id"].asString }
        }
        for (edition in data.getAsJsonArray("editions").map { it.asJsonObject }) {
            library.archive(edition.getAsJsonObject("cover"))
            val codes = edition.getAsJsonArray("comics").map { it.asString }
            // An edition holds its comics whole.
            edition.add("comics", JsonArray().apply { codes.forEach { add(comics.getValue(it)) } })
            library.addEdition(edition.toString())
            reader.contents[edition["id"].asString] = codes
        }
        profiles = data.getAsJsonArray("profiles").map { it.asJsonObject.let { p -> Profile(p["id"].asString, p["name"].asString) } }
        profiles.forEach { profile.addProfile(it.id, it.name.orEmpty()) }

        val audio = AudioBackendStub().also { stops += it::close }
        val privacyGate = PrivacyGateServer().also { stops += it::close }
        val tracking = TrackingConfigServer().also { stops += it::close }
        val signIn = SignInStub().also { stops += it::stop }
        System.setProperty("amalia.baseUrl", audio.baseUrl)
        System.setProperty("privacygate.baseUrl", privacyGate.baseUrl)
        for (environment in listOf("production", "acceptance")) System.setProperty("trackingsdk.$environment.baseUrl", tracking.baseUrl)
        System.setProperty("pipoidc.baseUrl", signIn.baseUrl)
        val backend = RoutingStub(listOf(
            Regex("/api/v\\d/discover/.*|/api/v1/(poll|giveaway)/.*") to home.baseUrl,
            Regex("/api/v1/pages/read|/api/v1/progress/.*") to reader.baseUrl,
            Regex("/api/v\\d/profiles?(/.*)?|/api/v1/(backgrounds|avatars|club-pass/.*)") to profile.baseUrl,
            Regex("/api/v4/(achievement/.*|editions/profile|events)|/api/v1/(cache|patch)/.*") to achievements.baseUrl,
            // The push API is on the environment's host too.
            Regex("/rest/.*") to push.baseUrl,
        ), library.baseUrl).also { stops += it::stop }
        return backend.baseUrl.removeSuffix("/")
    }

    /** Serves the archive of [page]'s images (its own and its panels'), each a plain picture of one colour, and names it as the page's media package. */
    private fun LibraryBackendStub.archive(page: JsonObject) {
        val id = page["id"].asString
        val names = listOf(page["imageFileName"].asString) + page.getAsJsonArray("panels").map { it.asJsonObject["imageFileName"].asString }
        val bytes = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { zip ->
                for (name in names) {
                    zip.putNextEntry(ZipEntry(name))
                    Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888)
                        .apply { eraseColor(Color.HSVToColor(floatArrayOf((name.hashCode() and 0xffff) % 360f, 0.5f, 0.9f))) }
                        .compress(Bitmap.CompressFormat.PNG, 100, zip)
                    zip.closeEntry()
                }
            }
        }.toByteArray()
        page.add("mediaPackage", JsonObject().apply { addProperty("id", "m-$id"); addProperty("url", addFile("m-$id", bytes)) })
    }

    private fun settle() = repeat(10) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }

    private fun StringBuilder.dump(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        append("  ".repeat(depth)).append(view.javaClass.name)
        if (view.id != View.NO_ID) {
            append(" #").append(runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.id.toString()))
        }
        if (view is TextView && view.text.isNotEmpty()) append(" \"").append(view.text).append('"')
        append(" [").append(view.left).append(',').append(view.top).append(' ')
            .append(view.width).append('x').append(view.height).append("]\n")
        if (view is ViewRootForTest) dump(view.semanticsOwner.unmergedRootSemanticsNode, depth + 1)
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1)
    }

    /** A Compose screen's nodes that carry text, as its semantics tree holds them. */
    private fun StringBuilder.dump(node: SemanticsNode, depth: Int) {
        val text = texts(node).joinToString(" ")
        val bounds = node.boundsInRoot
        if (text.isNotEmpty()) {
            append("  ".repeat(depth)).append("compose \"").append(text).append("\" [")
                .append(bounds.left.toInt()).append(',').append(bounds.top.toInt()).append(' ')
                .append(bounds.width.toInt()).append('x').append(bounds.height.toInt()).append("]\n")
        }
        node.children.forEach { dump(it, depth + if (text.isEmpty()) 0 else 1) }
    }
}
