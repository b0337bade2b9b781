package nl.garnolin.donaldduck.initializers

import android.app.Application
import android.content.Context
import androidx.emoji2.text.EmojiCompat
import androidx.startup.AppInitializer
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
        AppInitializer.getInstance(context).initializeComponent(EmojiCompatInitializer::class.java)
        assertTrue(EmojiCompat.isConfigured())
    }
}
