package koinwrapper

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInstallationException
import org.koin.core.Koin
import org.koin.core.KoinApplication
import sdk.AmaliaSdk

/**
 * Holds the audio SDK's own Koin application, which its installer starts once per process; every
 * SDK class resolves what it injects from it.
 */
class AmaliaKoinWrapper {
    @Volatile
    var koinApplication: KoinApplication? = null

    /** The started application's Koin, or throws; [caller] names, in the error, what needed it. */
    fun requireKoin(caller: String): Koin = koinApplication?.koin
        ?: throw AmaliaInstallationException("AmaliaKoinContext has not been started. It must be started before: $caller")

    companion object {
        /** The wrapper the SDK holds. */
        fun current(): AmaliaKoinWrapper = AmaliaSdk.koinWrapper
    }
}
