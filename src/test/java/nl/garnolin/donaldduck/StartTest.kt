package nl.garnolin.donaldduck

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The launcher, the system's app-settings action and the app's https links all open StartupActivity,
 * as the manifest declares them.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startIntentsOpenStartupActivity() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val startup = "nl.garnolin.donaldduck.presentation.onboarding.startup.StartupActivity"
        val intents = listOf(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            Intent(Intent.ACTION_APPLICATION_PREFERENCES),
            Intent(Intent.ACTION_VIEW, Uri.parse("https://link.comics.example/comic/12")),
        )
        for (intent in intents) {
            val resolved = context.packageManager.resolveActivity(intent.setPackage(context.packageName), 0)
            assertEquals(intent.toString(), startup, resolved?.activityInfo?.name)
        }
        assertEquals("Donald Duck", context.getString(R.string.app_name))
    }
}
