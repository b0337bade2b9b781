package feature

/**
 * A feature that the app turns on for the podcast screens through the module's feature provider
 * (AmaliaPodcastUiModule's hasFeature takes one; the view models check `PodcastFeature.Bookmark`).
 */
interface Feature
