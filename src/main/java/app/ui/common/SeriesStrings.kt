package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import app.model.EpisodeCount
import app.model.Marker
import app.model.Subtitle
import app.util3.keyTextRes
import nl.garnolin.donaldduck.R

/**
 * Used by app.series.ui's SeriesContent, the favourite button: the text of a series text key, from
 * the app's resources; an episode's subtitle is its number and its date, each left out when absent;
 * the other keys' texts are in app.util3's one key table, keyTextRes.
 */
@Composable
fun stringResource(key: Marker): String = when (key) {
    is EpisodeCount -> pluralStringResource(R.plurals.audio_episode_count, key.episodeCount, key.episodeCount)
    is Subtitle -> listOfNotNull(
        key.episodeNumber?.let { androidx.compose.ui.res.stringResource(R.string.audio_episode_number, it) },
        key.publishDate,
    ).joinToString(" · ")
    else -> androidx.compose.ui.res.stringResource(keyTextRes(key))
}
