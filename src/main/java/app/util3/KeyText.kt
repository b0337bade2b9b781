/*
 * Maps the player's text keys to string resources and turns them into text. keyTextRes is the
 * lookup table. resolveKeyText reads the resource through the composition's resources, so it can
 * only run inside a composable. AnimatedOverlayKt reads the same table with a context taken from a
 * composer.
 */
package app.util3

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.model.EpisodeDescriptionTitle
import app.model.Marker
import app.model.OptionSetD
import app.model.OpenSeriesLabel
import app.model.OptionSetI
import app.model.ReadMoreLabel
import app.model.SeriesNameClickLabel
import app.model.SeriesSectionTitle
import app.model.Texts
import app.model.TitleClickLabel
import nl.garnolin.donaldduck.R
import strings.QueueStrings

/**
 * Used by the queue sheet, audio.playback.queue: the text of a text key, from the app's resources;
 * keyTextRes is the one table of the player's keys, which AnimatedOverlayKt and app.ui.common's
 * stringResource read too.
 */
@Composable
fun resolveKeyText(key: Marker): String = stringResource(keyTextRes(key))

/**
 * Compares the key for equality against each listed marker in turn. A key not listed throws
 * IllegalArgumentException naming it, so a new marker needs its row here before any screen shows
 * it.
 */
internal fun keyTextRes(key: Marker): Int =
    when (key) {
        OptionSetD.queueItemClickLabel -> R.string.audio_queue_item_click_label
        OptionSetI.premiumIconDescription -> R.string.audio_queue_premium_icon_description
        QueueStrings.currentItemHeader -> R.string.audio_queue_current_item_header
        QueueStrings.upcomingHeader -> R.string.audio_queue_upcoming_header
        TitleClickLabel.instance -> R.string.audio_title_click_label
        SeriesNameClickLabel.instance -> R.string.audio_series_name_click_label
        EpisodeDescriptionTitle -> R.string.audio_episode_description_title
        ReadMoreLabel -> R.string.audio_read_more
        SeriesSectionTitle -> R.string.audio_series_section_title
        OpenSeriesLabel -> R.string.audio_open_series
        Texts.FavoriteMark -> R.string.audio_series_favorite
        Texts.FavoriteRemoved -> R.string.audio_series_favorited
        else -> throw IllegalArgumentException("No text for $key")
    }
