package app.appset

/** Where the tracking SDK's init request takes the app version from (the package's versionName). */
object AppVersionProvider
