package podcastdata

/** Held nowhere in the first commit; app.podcast2.PodcastViewModel takes one and reads nothing of it. */
class PodcastRepository
