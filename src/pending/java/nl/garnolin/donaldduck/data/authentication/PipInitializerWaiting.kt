package nl.garnolin.donaldduck.data.authentication

// Lines of PipInitializer.kt moved aside unchanged (s14, signin), so that the rest of the
// initializer could come in; they go back when what they name is in the build.

// PipInitializer.create: the SDK's preferences, PipOidcClient's storage helper (its
// `storageHelper = TaggedHolder(context)` waits in app/config3/PipOidcClientWaiting.kt:
// app.analytics2.TaggedHolder is a left-out copy of Google's measurement library)
import auth.PipPreferences
        PipConfig.preferences = PipPreferences(context)
