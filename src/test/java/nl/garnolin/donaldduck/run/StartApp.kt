package nl.garnolin.donaldduck.run

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command, not a test: Robolectric creates the Application from the manifest,
 * this starts the launcher activity (or the activity that -Dapp.activity names, or the link that
 * -Dapp.link names), lets it settle (following the screens it hands on to, as the system shows the
 * activity started last), and writes a PNG of its window and a dump of the visible views to
 * target/. Surefire leaves it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The system creates the app's content providers (its startup initializers among them) as
        // the process starts, highest initOrder first; Robolectric creates none by itself.
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .sortedByDescending { it.initOrder }
            .forEach { Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority) }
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
