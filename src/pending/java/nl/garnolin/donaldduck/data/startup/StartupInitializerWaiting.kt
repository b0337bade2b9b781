// StartupInitializer: the app-foreground observer, moved aside unchanged so that the rest of the
// initializer (the start count of a signed-in start) comes into the build. StartupObserver
// (app/achievements/profile, waiting) calls AchievementsRepository.sendNotifications() and
// ProfileRepository.syncProperties(), which no file declares and no caller or comment tells the
// work of. Each piece goes back where it stood when they come in: the field after startupStorage,
// the construction after the startupStorage assignment, the addObserver before the launch.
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
