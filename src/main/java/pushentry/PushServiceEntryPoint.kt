package pushentry

/** What FirebasePushService's component is to it; the service injects itself from the singleton component. */
interface PushServiceEntryPoint
