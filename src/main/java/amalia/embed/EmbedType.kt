package amalia.embed

/** Where in the app a play request comes from: the embed that asks (a single podcast episode). */
enum class EmbedType { PodcastSingleEmbed }
