/*
 * Renders an episode's detail section from a ReadyState: an expandable HTML description, a
 * tappable row linking to its series, and optional follow and favorite toggles. SeriesContent
 * stacks HtmlDescription, SeriesLinkRow and the toggle row in one Column and passes its callbacks
 * straight through. The only local state is HtmlDescription's expanded flag. The toggles send the
 * negation of the flag read from state, so what they show changes only once the caller updates
 * ReadyState and this recomposes.
 */
package app.series.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.EpisodeCount
import app.model.EpisodeDescriptionTitle
import app.model.Subtitle as EpisodeSubtitle
import app.model.OpenSeriesLabel
import app.model.ReadMoreLabel
import app.model.SeriesSectionTitle
import app.playback.actions.ReadyState
import app.theme.CurrentAudio
import app.ui.common.ExpandableText
import app.util3.FavoriteToggle
import app.util3.NotificationBell
import app.ui.common.stringResource
import app.ui.util.artworkPlaceholderPainter
import app.ui.util.clickableWithoutRipple
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.audio.playback.R

/**
 * canOpenSeries reaches SeriesLinkRow as showChevron, so one flag both makes the series row
 * clickable and shows its chevron.
 */
@Composable
fun SeriesContent(
    state: ReadyState,
    canOpenSeries: Boolean,
    onOpenSeriesClick: () -> Unit,
    openUrl: (url: String) -> Unit,
    setIsSeriesFavorited: (opinion: Boolean) -> Unit,
    setIsSeriesFollowed: (opinion: Boolean) -> Unit,
    showFavoriteButton: Boolean,
    showFollowButton: Boolean,
    modifier: Modifier,
) {
    // Both flags are read once per composition and captured by the click lambdas below. For
    // example, isSeriesFollowed false means a tap calls setIsSeriesFollowed(true).
    val isSeriesFavorited = state.isSeriesFavorited
    val isSeriesFollowed = state.isSeriesFollowed

    Column(modifier = modifier) {
        HtmlDescription(state.episodeDescription, state.episodeNumber, state.publishDate, openUrl)
        Spacer(modifier = Modifier.height(32.dp))

        SeriesLinkRow(state, canOpenSeries, onOpenSeriesClick)
        Spacer(modifier = Modifier.height(16.dp))
        // Both buttons take the height of the tallest one
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Each toggle appears only when its flag is true. With both false the Row stays empty,
            // but the 16dp spacer above it still takes space.
            if (showFollowButton) {
                NotificationBell(
                    checked = isSeriesFollowed,
                    onClick = { setIsSeriesFollowed(!isSeriesFollowed) },
                    modifier = Modifier.fillMaxHeight(),
                )
            }
            if (showFavoriteButton) {
                FavoriteToggle(
                    isStarred = isSeriesFavorited,
                    onClick = { setIsSeriesFavorited(!isSeriesFavorited) },
                    modifier = Modifier.fillMaxHeight(),
                )
            }
        }
    }
}

/**
 * The HTML is parsed once per description string. Tapping the text flips between three visible
 * lines and the full text.
 */
@Composable
fun HtmlDescription(
    episodeDescription: String?,
    episodeNumber: Int?,
    publishDate: String?,
    openUrl: (url: String) -> Unit,
) {
    val theme = CurrentAudio.current
    // The link handler is built inside remember, which is keyed only on the description. Reading
    // openUrl through this updated state makes a tap call the latest callback, not the one from
    // the composition that first built the text.
    val currentOpenUrl by rememberUpdatedState(openUrl)
    // A new description string forces the HTML to be parsed again. A null description gives an
    // empty AnnotatedString, so nothing is parsed.
    val annotatedText = remember(episodeDescription) {
        if (episodeDescription == null) return@remember AnnotatedString("")
        val linkStyles = TextLinkStyles(style = SpanStyle(textDecoration = TextDecoration.Underline))

        val handler = LinkInteractionListener {
            // The cast relies on fromHtml producing LinkAnnotation.Url for its anchor links, so
            // the handler can read the target URL.
            currentOpenUrl((it as LinkAnnotation.Url).url)
        }

        AnnotatedString.fromHtml(
            episodeDescription,
            linkStyles = linkStyles,
            linkInteractionListener = handler,
        )
    }

    // This state is remembered without a key, so the expanded or collapsed choice carries across
    // recompositions, including when the description changes.
    var showAll by remember { mutableStateOf(false) }

    // Int.MAX_VALUE lifts the line limit when expanded; collapsed text is cut to 3 lines.
    val maxlines = if (showAll) Int.MAX_VALUE else 3

    Column {
        // Theme colors are stored as packed values and turned into Compose colors through
        // Color(ULong). The same pattern is used for every text color in this document.
        Text(
            stringResource(EpisodeDescriptionTitle),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 20.8.sp,
            color = Color(theme.colors.foreground.toULong())
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            stringResource(EpisodeSubtitle(episodeNumber, publishDate)),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 16.8.sp,
            color = Color(theme.colors.subtitle.toULong())
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The clickable modifier covers the whole text width and toggles showAll both ways, with
        // no ripple shown.
        ExpandableText(
            text = annotatedText,
            expandLabel = stringResource(ReadMoreLabel),
            maxLines = maxlines,
            style = TextStyle(
                color = Color(theme.colors.foreground.toULong()),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.8.sp,
            ),
            modifier = Modifier.fillMaxWidth().clickableWithoutRipple { showAll = !showAll },
            expandLabelStyle = SpanStyle(fontWeight = FontWeight.Medium),
        )
    }
}

/**
 * showChevron decides whether the row reacts to taps and whether the chevron icon is drawn. The
 * Button role is set in either case.
 */
@Composable
fun SeriesLinkRow(
    present: ReadyState,
    showChevron: Boolean,
    onClick: () -> Unit,
) {
    val theme = CurrentAudio.current
    Column {
        Text(
            stringResource(SeriesSectionTitle),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 20.8.sp,
            color = Color(theme.colors.foreground.toULong())
        )
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    enabled = showChevron,
                    onClickLabel = stringResource(OpenSeriesLabel),
                    onClick = { onClick() },
                )
                .semantics { role = Role.Button },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Series artwork is clipped to a 64dp rounded square. If the image fails to load, the
            // placeholder painter is drawn instead.
            AsyncImage(
                model = present.podcastSeriesImageUrl,
                contentDescription = null,
                modifier = Modifier.size(64.dp).clip(RoundedCornerShape(5.dp)),
                error = artworkPlaceholderPainter(1),
            )
            Spacer(modifier = Modifier.width(12.dp))
            // The weight gives the text column whatever width is left after the 64dp image and the
            // 12dp spacer.
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A missing series name shows as empty text. The weight keeps the chevron
                    // inside the row by letting the name take only the leftover width and cutting
                    // it with an ellipsis after two lines.
                    Text(
                        text = present.podcastSeriesName ?: "",
                        modifier = Modifier.weight(1f),
                        fontWeight = FontWeight(750),
                        fontSize = 18.sp,
                        lineHeight = 21.6.sp,
                        color = Color(theme.colors.foreground.toULong()),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                    if (showChevron) {
                        Spacer(modifier = Modifier.width(12.dp))
                        Image(painterResource(R.drawable.mcdpg_ic_chevron_right), contentDescription = null)
                    }
                }
                val episodeCount = present.podcastSeriesEpisodeCount
                // When the count is null the whole line is left out, rather than showing zero.
                if (episodeCount != null) {
                    Text(
                        stringResource(EpisodeCount(episodeCount)),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 18.2.sp,
                        color = Color(theme.colors.subtitle.toULong())
                    )
                }
            }
        }
    }
}
