package nl.garnolin.donaldduck.data

import android.app.Application
import android.content.Context
import androidx.hilt.work.WorkerAssistedFactory
import androidx.startup.Initializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.graph.DependencyGraph
import com.google.common.util.concurrent.Futures
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.util.UUID
import java.util.concurrent.Executor
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = DependencyGraphInitializerTest.GraphApplication::class)
class DependencyGraphInitializerTest {

    class NamedWorker(context: Context, params: WorkerParameters, val name: String) : Worker(context, params) {
        override fun doWork() = Result.success()
    }

    /** An application whose graph gives each worker class a factory of a worker named after it. */
    class GraphApplication : Application(), GeneratedComponentManager<Any> {
        private fun factory(name: String) = Provider { WorkerAssistedFactory { c, p -> NamedWorker(c, p, name) } }
        private val component = object : DependencyGraph, GeneratedComponent {
            override fun clubResourcesWorkerFactory() = factory("club resources")
            override fun downloadWorkerFactory() = factory("download")
            override fun expireFilesWorkerFactory() = factory("expire files")
            override fun readPagesWorkerFactory() = factory("read pages")
            override fun sendEventsWorkerFactory() = factory("send events")
            override fun subscribePushWorkerFactory() = factory("subscribe push")
        }
        override fun generatedComponent(): Any = component
    }

    /**
     * WorkManager is initialized once per process, and the test JVM keeps it between test classes:
     * forget any instance, so that this start initializes it.
     */
    @Before
    fun forgetWorkManager() = workqueue.forgetWorkManager()

    @Test
    fun workManagerBuildsTheAppsWorkersThroughTheGraph() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        start(DependencyGraphInitializer(), context)
        val configuration = WorkManager.getInstance(context).configuration
        val executor = Executor { it.run() }
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            Dispatchers.Unconfined, WorkManagerTaskExecutor(executor), configuration.workerFactory,
            ProgressUpdater { _, _, _ -> Futures.immediateFuture(null) },
            ForegroundUpdater { _, _, _ -> Futures.immediateFuture(null) }
        )
        val worker = configuration.workerFactory.createWorker(
            context, "nl.garnolin.donaldduck.data.offline.ExpireFilesUseCase", params
        ) as NamedWorker
        assertEquals("expire files", worker.name)
        assertEquals(64, configuration.contentUriTriggerWorkersLimit)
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
