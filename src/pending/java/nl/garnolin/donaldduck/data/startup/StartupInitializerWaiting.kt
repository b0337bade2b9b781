package nl.garnolin.donaldduck.data.startup

// Moved aside from StartupInitializer.kt (unchanged): the first commit's two lazies, their fill from
// the entry point (dependencyInitializer.quizStore / pushRegistrar, which InitializerEntryPoint does
// not offer under those names) and the launch body that only creates both instances; where they
// stood, the build's lazies are the authentication repository and the startup storage, and its
// launch counts a start with a session (the startup prompts read that count). They need the two
// entry-point providers named so, and what the first commit's creation of both instances did.
    lateinit var primaryProvider: Lazy<*>
    lateinit var secondaryProvider: Lazy<*>

        this.primaryProvider = DoubleCheck.lazy(dependencyInitializer.quizStore)
        this.secondaryProvider = DoubleCheck.lazy(dependencyInitializer.pushRegistrar)

        // launch returns at once, so creating both instances does not hold up create().
        scope.launch(scope.coroutineContext) {
            primaryProvider.get()
            secondaryProvider.get()
