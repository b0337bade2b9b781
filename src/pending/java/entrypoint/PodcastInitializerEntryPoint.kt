package entrypoint

import analytics.PodcastTracker
import app.auth3.SessionManager2
import initialization.AmaliaInitializationState
import player.PlayerController

/**
 * Entry point through which PodcastInitializer reaches the singleton component, which implements
 * it: what the podcast SDK's modules are built with at start.
 */
interface PodcastInitializerEntryPoint {
    /** The tracker that the SDK's tracker registry reports podcast events to. */
    fun tracking(): PodcastTracker

    /** The app's authentication repository (id 15), which the SDK's auth provider asks. */
    fun authenticationRepository(): SessionManager2

    /** The player controller that the playback callback drives. */
    fun playerController(): PlayerController

    /** Set to true once the SDK is installed. */
    fun amaliaInitializationState(): AmaliaInitializationState
}
