/*
 * Reads the consent categories from the privacy store, builds the tracking init config for the
 * "donaldduck" platform, and then applies those categories to the tracking SDK. Debug builds use
 * the acceptance environment; all other builds use production.
 */
package app.analytics.init

import app.consent3.ConsentStore
import be.pellatix.tracking.config.Environment
import be.pellatix.tracking.config.InitConfigHandler
import be.pellatix.tracking.config.Platform
import nl.garnolin.donaldduck.initializers.AnalyticsInitializer
import ui.TypedDelegate

suspend fun AnalyticsInitCoroutine(initializer: AnalyticsInitializer) {
    val signatures = initializer.trackingSdk
    val debug = initializer.isDebugBuild

    // The cast throws ClassCastException if the privacy store is not a ConsentStore.
    val store = initializer.privacyStore as ConsentStore
    val result = store.getConsentCategories()

    // The constructed handler is not stored.
    InitConfigHandler(
        signatures.context,
        Platform("donaldduck"),
        if (debug) Environment.ACCEPTANCE else Environment.PRODUCTION,
        TypedDelegate(13, signatures),
        emptyList()
    )
    // Consent is applied only after the config is built.
    signatures.applyConsent(result)
}
