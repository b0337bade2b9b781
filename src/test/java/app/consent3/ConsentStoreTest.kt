/*
 * Reads the started app's privacy store through the component while writing its backing values
 * directly into the preferences storage. This shows how the answers follow those stored values and
 * what resetConsent leaves behind.
 */
package app.consent3

import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The started app's consent store (its privacy store) answers from the stored consents until they are reset. */
@RunWith(RobolectricTestRunner::class)
class ConsentStoreTest {
    @After fun stop() = forgetAppProcess()

    @Test fun storedConsentsAnswerUntilTheyAreReset() = runBlocking {
        // Started inside the test instead of in @Before; @After still calls forgetAppProcess.
        startAppProcess()
        val component = ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2
        val preferences = component.preferencesStorage.get()
        // The cast fails the test unless the component's privacy store is a ConsentStore.
        val store = component.privacyStore.get() as ConsentStore
        assertTrue(store.hasNotShownConsentScreen())

        // Writes straight to the preferences the store reads, with no consent screen involved.
        preferences.put(ConsentStore.hasShownConsentScreen, true)
        preferences.put(ConsentStore.euAcceptedConsents, setOf("639892754dc4db0497a5e12a"))
        assertFalse(store.hasNotShownConsentScreen())
        assertTrue(store.hasConsent())
        // With one accepted id stored, analytics is the only category that comes back true.
        assertEquals(
            mapOf("analytics" to true, "functional" to false, "marketing" to false, "personalisation" to false),
            store.getConsentCategories()
        )

        // The reset makes the "not shown" answer true again and removes the stored accepted
        // consents.
        store.resetConsent()
        assertTrue(store.hasNotShownConsentScreen())
        // Without stored consents the privacy gate SDK's own consent answers.
        assertEquals(null, preferences.get(ConsentStore.euAcceptedConsents))
        // The elvis operator makes a missing "marketing" key count as false, so the test passes
        // whether the key is absent or false.
        assertFalse(store.getConsentCategories()["marketing"] ?: false)
    }
}
