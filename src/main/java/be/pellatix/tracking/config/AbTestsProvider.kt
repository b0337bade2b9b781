package be.pellatix.tracking.config

/** Gives the A/B tests the app runs, each test id with the variant the user is in. */
interface AbTestsProvider {
    val abTests: Map<String, String>
}
