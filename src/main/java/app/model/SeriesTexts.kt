package app.model

// Used by app.series.ui's SeriesContent: the series section's text keys.
object EpisodeDescriptionTitle : Marker
object ReadMoreLabel : Marker
object SeriesSectionTitle : Marker
object OpenSeriesLabel : Marker
