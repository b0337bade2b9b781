package tracking2

import android.content.Context
import app.appset.AppSetIdFetcher
import be.pellatix.tracking.config.AbTestsProvider
import be.pellatix.tracking.config.InitConfigType
import be.pellatix.tracking.config.TrackingConfig
import consent.ConsentManager

/** Creates the tracking SDK from the tracking configs of the init config in use. */
internal interface AuthIntentFactory {
    fun create(
        applicationContext: Context,
        configs: List<TrackingConfig>,
        eventSender: ActionContinuation?,
        appSetIdProvider: AppSetIdFetcher,
        abTestsProvider: AbTestsProvider?,
        consentReader: ConsentManager,
        initConfigType: InitConfigType,
    ): TrackingManager
}
