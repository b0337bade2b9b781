package app.personalization

/**
 * The profile's personalisation of the homepage rows, which HomepageManager's personalized job
 * runs (that job waits in HomepageManagerWaiting.kt with what it names).
 */
class ProfileContext
