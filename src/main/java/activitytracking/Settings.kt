package activitytracking

/**
 * The app's settings as the network interceptors receive them; they read none of them yet.
 */
interface Settings
