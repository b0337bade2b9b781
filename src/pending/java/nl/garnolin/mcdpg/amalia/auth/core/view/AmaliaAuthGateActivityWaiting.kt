// AmaliaAuthGateActivity: first-commit lines moved aside unchanged.
package nl.garnolin.mcdpg.amalia.auth.core.view

// The auth core module: needs AmaliaAuthCoreModule as an object (it is a class with the provider as
// its constructor argument, installed by the app; the activity injects it from the SDK's Koin now).
    private val authProviderFactory: AmaliaAuthCoreModule by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AmaliaAuthCoreModule
    }
