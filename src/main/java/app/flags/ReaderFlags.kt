package app.flags

// Used by their readers (app.achievements2's
// BooleanPrefLoader and ReleaseFlagReader): flags, markers like the app's other flags.

@Retention(AnnotationRetention.RUNTIME)
annotation class BooleanFlag

@Retention(AnnotationRetention.RUNTIME)
annotation class ReleaseFlag
