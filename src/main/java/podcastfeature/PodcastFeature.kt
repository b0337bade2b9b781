package podcastfeature

import feature.Feature

/**
 * Held nowhere in the first commit; written from app.podcast2.PodcastViewModel's check: the podcast
 * features that the app turns on through the podcast UI module's feature provider.
 */
enum class PodcastFeature : Feature { Bookmark }
