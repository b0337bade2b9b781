// StartupInitializer: the app-foreground observer, moved aside unchanged so that the rest of the
// initializer (the start count of a signed-in start) comes into the build. StartupObserver
// (app/achievements/profile, waiting) calls AchievementsRepository.sendNotifications() and
// ProfileRepository.syncProperties(), which no file declares (tried in session 7: the app-open
// achievement event that StartupObserver's AppOpenHandler tracks, and the backend's profile list
// stored). Its construction below gets both repositories at App Startup, which builds the API client
// on the environment stored at that moment; the screen tests point the environment at their stubs
// after the start, and every homepage test then loaded from the default backend. Each piece goes
// back where it stood: the field after startupStorage, the construction after the startupStorage
// assignment, the addObserver before the launch.
// Their imports: androidx.lifecycle.ProcessLifecycleOwner, app.achievements.profile.StartupObserver,
// app.achievements.AchievementsRepository, app.profile2.ProfileRepository

// the field
    lateinit var appForegroundObserver: StartupObserver

// in create(), after the startupStorage assignment
        this.appForegroundObserver = StartupObserver(
            dependencyInitializer.achievementsRepositoryProvider().get() as AchievementsRepository,
            dependencyInitializer.profileRepositoryProvider().get() as ProfileRepository,
            dependencyInitializer.applicationScope(),
        )

// in create(), after the scope assignment
        // The lifecycle must be observed from the main thread, where App Startup calls create().
        ProcessLifecycleOwner.get().lifecycle.addObserver(appForegroundObserver)
