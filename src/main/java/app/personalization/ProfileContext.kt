package app.personalization

/**
 * The profile's personalisation of the homepage rows, which HomepageManager's personalized job
 * runs (that job waits in HomepageManagerWaiting.kt with what it names).
 */
// Empty: HomepageManager only holds it; no caller in the build reads anything from it.
class ProfileContext
