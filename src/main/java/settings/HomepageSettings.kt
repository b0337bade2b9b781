package settings

/**
 * The homepage's settings, as the discover view model takes them (it reads none of them).
 */
class HomepageSettings
