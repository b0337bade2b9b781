package app.appset

/** Where the tracking SDK's init request takes the SDK version from. */
object SdkVersionProvider
