package podcastfeature

import feature.Feature

/**
 * The podcast features that the app turns on through the podcast UI module's feature provider (used
 * by app.podcast2.PodcastViewModel).
 */
enum class PodcastFeature : Feature { Bookmark }
