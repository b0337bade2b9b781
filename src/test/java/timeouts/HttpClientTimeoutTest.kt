/*
 * Checks that a client from newHttpClientBuilder has a 45 000 ms read timeout by default. After
 * CONNECTIONTIMEOUT is saved as 12 in the preferences store, a newly built client uses 12 000 ms
 * for both read and connect timeouts, so the stored value counts seconds.
 */
package timeouts

import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.run.startAppProcess
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The component's HTTP client takes its timeouts from the app settings (a value set on the device first). */
@RunWith(RobolectricTestRunner::class)
class HttpClientTimeoutTest {
    @Test
    fun theClientTakesTheTimeoutSetOnTheDevice() {
        startAppProcess()
        val component = ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2
        assertEquals(45_000, component.newHttpClientBuilder().build().readTimeoutMillis)
        // runBlocking makes the save finish before the next builder is made.
        runBlocking { component.preferencesStoreProvider.get().save("CONNECTIONTIMEOUT", 12L) }
        // A fresh builder is made after the save rather than reusing the first client.
        val client = component.newHttpClientBuilder().build()
        assertEquals(12_000, client.readTimeoutMillis)
        assertEquals(12_000, client.connectTimeoutMillis)
    }
}
