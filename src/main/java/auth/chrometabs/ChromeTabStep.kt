package auth.chrometabs

/**
 * The steps of the custom-tab login, from opening the tab to its outcome.
 */
internal enum class ChromeTabStep {
    INIT,
    CHROME_TABS_READY,
    CHROME_TABS_INIT_ERROR,
    DEEPLINK_HANDLING,
    LOGIN_COMPLETE,
    LOGIN_CANCELED,
}
