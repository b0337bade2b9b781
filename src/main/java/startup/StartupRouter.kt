package startup

/** Onboarding's name for the start's router, which the component builds as app.util.LazyViewModel. */
typealias StartupRouter = app.util.LazyViewModel
