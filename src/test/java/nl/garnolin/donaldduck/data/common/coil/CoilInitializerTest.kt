package nl.garnolin.donaldduck.data.common.coil

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import coil3.SingletonImageLoader
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.text.ClosableScope
import zx.CoilEntryPoint

@RunWith(RobolectricTestRunner::class)
@Config(application = CoilInitializerTest.GraphApplication::class)
class CoilInitializerTest {

    /** An application whose component gives Coil's initializer an HTTP client and a scope. */
    class GraphApplication : Application(), GeneratedComponentManager<Any> {
        val client = OkHttpClient()
        private val component = object : CoilEntryPoint, GeneratedComponent {
            override fun unauthenticatedHttpClientProvider() = Provider { client }
            override fun applicationScope() = ClosableScope(Dispatchers.Unconfined, Dispatchers.Unconfined)
        }
        override fun generatedComponent(): Any = component
    }

    @Test
    fun installsTheAppsImageLoaderWithItsNetworkFetcher() {
        val app = ApplicationProvider.getApplicationContext<Context>() as GraphApplication
        val initializer = CoilInitializer()
        // Its dependency, the graph with WorkManager, is tested in DependencyGraphInitializerTest.
        initializer.create(app)
        val loader = SingletonImageLoader.get(app)
        assertSame(initializer.imageLoader, loader)
        assertSame(app.client, initializer.okHttpClient)
        assertTrue(loader.components.fetcherFactories.any { it.first === initializer.fetcherFactory })
    }
}
