package nl.garnolin.donaldduck.initializers

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.startup.Initializer
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.text.ClosableScope

@RunWith(RobolectricTestRunner::class)
@Config(application = LifecycleObserverTest.GraphApplication::class)
class LifecycleObserverTest {

    /** Records the activities it sees created. */
    class Recorder : Application.ActivityLifecycleCallbacks {
        val created = mutableListOf<String>()
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            created += activity.javaClass.simpleName
        }
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /** An application whose component hands the same recorder out for every callback id. */
    class GraphApplication : Application(), GeneratedComponentManager<Any> {
        val recorder = Recorder()
        private val component = object : di.AppComponent, LifecycleObserverEntryPoint, GeneratedComponent {
            val provider = Provider { recorder }
            override fun achievementsUseCaseProvider() = provider
            override fun appThemeUseCaseProvider() = provider
            override fun forceUpdateUseCaseProvider() = provider
            override fun remoteConfigurationUseCaseProvider() = provider
            override fun secureFlagUseCaseProvider() = provider
            override fun configurationProviderProvider() = provider
            override fun warningsUseCaseProvider() = provider
            override fun applicationScope() = ClosableScope(Dispatchers.Unconfined, Dispatchers.Unconfined)
        }
        override fun generatedComponent(): Any = component
    }

    @Test
    fun registersTheAppsLifecycleCallbacksAtStart() {
        val app = ApplicationProvider.getApplicationContext<Context>() as GraphApplication
        start(LifecycleObserver(), app)
        Robolectric.buildActivity(Activity::class.java).create()
        // The seven providers give one recorder, and the set holds it once.
        assertEquals(listOf("Activity"), app.recorder.created)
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
