package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import app.model.EpisodeCount
import app.model.EpisodeDescriptionTitle
import app.model.Marker
import app.model.OpenSeriesLabel
import app.model.ReadMoreLabel
import app.model.SeriesSectionTitle
import app.model.Subtitle
import app.model.Texts
import nl.garnolin.donaldduck.R

/**
 * Held nowhere in the first commit; written from its callers (app.series.ui's SeriesContent, the
 * favourite button): the text of a series text key, from the app's resources; an episode's subtitle
 * is its number and its date, each left out when absent.
 */
@Composable
fun stringResource(key: Marker): String = when (key) {
    is EpisodeCount -> pluralStringResource(R.plurals.audio_episode_count, key.episodeCount, key.episodeCount)
    is Subtitle -> listOfNotNull(
        key.episodeNumber?.let { androidx.compose.ui.res.stringResource(R.string.audio_episode_number, it) },
        key.publishDate,
    ).joinToString(" · ")
    else -> androidx.compose.ui.res.stringResource(
        when (key) {
            EpisodeDescriptionTitle -> R.string.audio_episode_description_title
            ReadMoreLabel -> R.string.audio_read_more
            SeriesSectionTitle -> R.string.audio_series_section_title
            OpenSeriesLabel -> R.string.audio_open_series
            Texts.FavoriteMark -> R.string.audio_series_favorite
            Texts.FavoriteRemoved -> R.string.audio_series_favorited
            else -> throw IllegalArgumentException("No text for $key")
        }
    )
}
