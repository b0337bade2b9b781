package nl.garnolin.donaldduck.data.common.coil

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.graph.DependencyGraph
import coil3.SingletonImageLoader
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.junit.After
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
        private val component = object : DependencyGraph, CoilEntryPoint, GeneratedComponent {
            override fun clubResourcesWorkerFactory() = Provider { null }
            override fun downloadWorkerFactory() = Provider { null }
            override fun expireFilesWorkerFactory() = Provider { null }
            override fun readPagesWorkerFactory() = Provider { null }
            override fun sendEventsWorkerFactory() = Provider { null }
            override fun subscribePushWorkerFactory() = Provider { null }
            override fun unauthenticatedHttpClientProvider() = Provider { client }
            override fun applicationScope() = ClosableScope(Dispatchers.Unconfined, Dispatchers.Unconfined)
        }
        override fun generatedComponent(): Any = component
    }

    @After
    fun forgetWorkManager() = WorkManagerImpl.setDelegate(null)

    @Test
    fun installsTheAppsImageLoaderWithItsNetworkFetcher() {
        val app = ApplicationProvider.getApplicationContext<Context>() as GraphApplication
        val initializer = CoilInitializer()
        start(initializer, app)
        val loader = SingletonImageLoader.get(app)
        assertSame(initializer.imageLoader, loader)
        assertSame(app.client, initializer.okHttpClient)
        assertTrue(loader.components.fetcherFactories.any { it.first === initializer.fetcherFactory })
    }

    /** Creates [initializer] after the initializers it names in dependencies(), as App Startup does. */
    private fun start(initializer: Initializer<*>, context: Context) {
        initializer.dependencies().forEach { start(it.getDeclaredConstructor().newInstance(), context) }
        initializer.create(context)
    }
}
