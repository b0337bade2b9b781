package app.modules2

import app.auth.errors.LoginState
import app.config3.ConfigBuilder

// Runs one of several lambda bodies, chosen by the index given at construction.
class ModuleDispatcher(@JvmField val caseIndex: Int) : (Any?) -> Any? {

    /**
     * This constructor ignores its source argument and always fixes caseIndex to 22, so every
     * instance built this way runs configureClient.
     */
    constructor(source: LoginState) : this(22)

    /**
     * The type of argument depends on caseIndex, and each case casts it without checking first.
     * Passing the wrong type throws ClassCastException. Any index outside 0 to 28, including a
     * negative one, falls through to the else branch.
     */
    /**
     * Used by PipOidcClient.init, which applies it to the SDK's ConfigBuilder: runs this
     * dispatcher's case on [config] (kind 22 fills in the client's settings).
     */
    fun configure(config: ConfigBuilder) {
        invoke(config)
    }

    /**
     * Used by app.di.persistence's Koin list, which fills an empty module with kind 10: runs this
     * dispatcher's case on [module].
     */
    fun declare(module: org.koin.core.module.Module) {
        invoke(module)
    }

    override fun invoke(argument: Any?): Any? {
        return when (caseIndex) {
            22 -> configureClient(argument)
            // Every other kind, and the Koin registration that was this when's default, waits in
            // ModuleDispatcherWaiting.kt (their classes are not in the build); until they come
            // back, their indexes are answered as an unknown index.
            else -> throw AssertionError(caseIndex)
        }
    }

    /**
     * This writes four fields straight into the passed config, so the caller's object is changed
     * in place. The return value is always Unit.
     */
    private fun configureClient(argument: Any?): Any {
        val config = argument as ConfigBuilder
        config.clientId = "YOUR_CLIENT_ID"
        config.baseUrl = "https://login2.publisher.example"
        config.countryCode = "NL"
        config.appVersion = "4.9.8 (208)"
        return Unit
    }
}
