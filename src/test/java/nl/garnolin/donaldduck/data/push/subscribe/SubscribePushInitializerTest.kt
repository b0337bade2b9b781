package nl.garnolin.donaldduck.data.push.subscribe

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.graph.DependencyGraph
import app.items.ItemActionLambda
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SubscribePushInitializerTest.GraphApplication::class)
class SubscribePushInitializerTest {

    /** An application whose graph and WorkManager the initializer reaches. */
    class GraphApplication : Application(), GeneratedComponentManager<Any> {
        private val none = Provider<Any> { null }
        private val component = object : DependencyGraph, ItemActionLambda, GeneratedComponent {
            override fun clubResourcesWorkerFactory() = none
            override fun downloadWorkerFactory() = none
            override fun expireFilesWorkerFactory() = none
            override fun readPagesWorkerFactory() = none
            override fun sendEventsWorkerFactory() = none
            override fun subscribePushWorkerFactory() = none
            override fun workManager() = WorkManager.getInstance(this@GraphApplication)
        }
        override fun generatedComponent(): Any = component
    }

    /** The test JVM keeps WorkManager between test classes: forget it, so that this start initializes it. */
    @Before
    fun forgetWorkManager() = workqueue.forgetWorkManager()

    @Test
    fun enqueuesThePushSubscriptionAtStart() {
        val app = ApplicationProvider.getApplicationContext<Context>() as GraphApplication
        start(SubscribePushInitializer(), app)
        val work = WorkManager.getInstance(app).getWorkInfosByTag(SubscribePushWorker::class.java.name).get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work.map { it.state })
    }

    /** Creates [initializer] after the initializers it names in dependencies(), as App Startup does. */
    private fun start(initializer: Initializer<*>, context: Context) {
        initializer.dependencies().forEach { start(it.getDeclaredConstructor().newInstance(), context) }
        initializer.create(context)
    }
}
