package tracking4

import app.tracking2.AbTestContextProvider
import app.tracking2.SdkContextProvider
import app.tracking2.UserContextProvider
import tracking.events.ContextProvider

// SnowplowTracker: the four context providers it held after snowplowEmitter, moved here unchanged:
// the four objects are held nowhere and nothing reads these fields (the contexts are built in
// createContexts itself). They go back once the providers are in the build.
    private val contextProvider = ContextProvider

    private val userContextProvider = UserContextProvider

    private val sdkContextProvider = SdkContextProvider

    private val abTestContextProvider = AbTestContextProvider
