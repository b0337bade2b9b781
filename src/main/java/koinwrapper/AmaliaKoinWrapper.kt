package koinwrapper

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInstallationException
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import sdk.AmaliaSdk

/**
 * Holds the audio SDK's own Koin application, which its installer starts once per process; every
 * SDK class resolves what it injects from it. It is the process's global Koin as well: the player
 * service injects through koin-android's extensions and the app asks the SDK's player through
 * Koin's global accessor (the discover feed's podcast card), both of which read the global one.
 */
class AmaliaKoinWrapper {
    @Volatile
    var koinApplication: KoinApplication? = null
        set(value) {
            if (value == null) GlobalContext.stopKoin() else GlobalContext.startKoin(value)
            field = value
        }

    /** The started application's Koin, or throws; [caller] names, in the error, what needed it. */
    fun requireKoin(caller: String): Koin = koinApplication?.koin
        ?: throw AmaliaInstallationException("AmaliaKoinContext has not been started. It must be started before: $caller")

    companion object {
        /** The wrapper the SDK holds. */
        fun current(): AmaliaKoinWrapper = AmaliaSdk.koinWrapper
    }
}
