package app.items

import androidx.work.WorkManager

/**
 * Entry point through which SubscribePushInitializer reaches the singleton component, which
 * implements it.
 */
interface ItemActionLambda {
    /** The app's WorkManager. */
    fun workManager(): WorkManager
}
