package nl.garnolin.donaldduck.initializers

import android.content.ComponentName
import android.content.pm.PackageManager
import leakcanary.AppWatcher
import leakcanary.LeakCanary
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * At the app's start LeakCanary's watcher is installed and the app's initializer applies the
 * app's setting, off in this non-debuggable host: no heap dumps, no launcher icon.
 */
@RunWith(RobolectricTestRunner::class)
class LeakCanaryInitializerTest {
    @After fun stop() = forgetAppProcess()

    @Test fun theStartAppliesTheLeakCanarySetting() {
        LeakCanary.config = LeakCanary.config.copy(dumpHeap = true)
        val app = startAppProcess()
        assertTrue(AppWatcher.isInstalled)
        assertFalse(LeakCanary.config.dumpHeap)
        val icon = ComponentName(app, "leakcanary.internal.activity.LeakLauncherActivity")
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.packageManager.getComponentEnabledSetting(icon))
    }
}
