package sdk

import koinwrapper.AmaliaKoinWrapper

/** The audio SDK's process-wide state: whether it is installed, its Koin and its module installer. */
object AmaliaSdk {
    @Volatile
    var isInstalled: Boolean = false
    val koinWrapper = AmaliaKoinWrapper()
    internal val moduleInstaller = AmaliaModuleInstaller()
}
