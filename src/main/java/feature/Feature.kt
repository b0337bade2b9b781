package feature

/**
 * Held nowhere in the first commit; written from AmaliaPodcastUiModule, whose hasFeature takes
 * one: a feature that the app turns on for the podcast screens through the module's feature
 * provider (the view models check `PodcastFeature.Bookmark`, held nowhere).
 */
interface Feature
