package nl.garnolin.donaldduck.initializers

import android.app.Application
import android.content.Context
import androidx.emoji2.text.EmojiCompat
import androidx.startup.Initializer
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = EmojiCompatInitializerTest.GraphApplication::class)
class EmojiCompatInitializerTest {

    /** An application whose component is just the entry point AppDependencyGraphInitializer resolves. */
    class GraphApplication : Application(), GeneratedComponentManager<Any> {
        override fun generatedComponent(): Any = object : di.AppComponent, GeneratedComponent {}
    }

    @Test
    fun configuresEmojiCompatAfterTheDependencyGraph() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        start(EmojiCompatInitializer(), context)
        assertTrue(EmojiCompat.isConfigured())
    }

    /**
     * Creates [initializer] after the initializers it names in dependencies(), as App Startup does
     * (App Startup's own AppInitializer keeps the first test's application for the whole run).
     */
    private fun start(initializer: Initializer<*>, context: Context) {
        initializer.dependencies().forEach { start(it.getDeclaredConstructor().newInstance(), context) }
        initializer.create(context)
    }
}
