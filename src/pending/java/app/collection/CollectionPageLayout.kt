/*
 * Draws a collection page header: a clickable cover thumbnail beside a bottom-aligned column
 * holding the name, piece count, offline expiration warning, reading progress and the favourite
 * and download buttons. It keeps no state of its own; all data arrives as parameters and every
 * click goes back through the three callbacks. isLoading is passed to the name text and turns the
 * progress bar into a shimmering placeholder, while only the download model decides whether the
 * expiration warning appears.
 */
package app.collection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.buttons.DownloadButton
import app.buttons.Downloaded
import app.buttons.FavouriteButton
import app.buttons.FavouriteState
import app.click.clickableNoRipple
import app.compose.content.CoverImage
import app.content.DownloadState
import app.cover.CoverUri
import app.dimens.contentSpacing
import app.dimens.thumbnailWidth
import app.dimens.verticalSpacing
import app.image.EmptyImageSource
import app.image.RemoteImageSource
import app.modifier.coverFrame
import app.modifier.headerLayout
import app.modifier.placeholderShape
import app.pieces.PieceCountLabel
import app.progress.ReadingProgressBar
import app.shape.CoverShape
import app.text.PlaceholderText
import app.theme.appColors
import app.theme.isTablet
import app.theme.windowInfo
import app.theme2.ColorPalette
import app.typography.captionTextStyle
import app.typography.titleTextStyle
import nl.garnolin.donaldduck.compose.placeholder.placeholder
import nl.garnolin.donaldduck.style.R

@Composable
fun CollectionPageLayout(
    modifier: Modifier,
    name: String?,
    coverImageUri: CoverUri?,
    progress: Int?,
    numberOfPieces: Int?,
    favouriteModel: FavouriteState,
    downloadModel: DownloadState,
    onCoverClick: () -> Unit,
    onFavouriteClick: () -> Unit,
    onDownloadClick: () -> Unit,
    isLoading: Boolean
) {
    val resources = LocalResources.current
    // Null unless the download model is Downloaded, so only downloaded collections can show an
    // expiration warning.
    val daysUntilExpired = (downloadModel as? Downloaded)?.daysUntilExpiration
    // Both fractions are 0.7 on expanded windows and 1 otherwise, so the progress bar and the
    // button row share the same narrowed width.
    val contentWidthFraction = if (windowInfo().isExpanded) 0.7f else 1f
    val buttonsWidthFraction = if (windowInfo().isExpanded) 0.7f else 1f

    Row(
        modifier = modifier.headerLayout(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null cover URI maps to an empty image source instead of a remote one; the fallback
        // drawable is passed alongside either source.
        CoverImage(
            CoverShape.RECTANGLE,
            Modifier
                .width(thumbnailWidth())
                .clickableNoRipple(onClick = onCoverClick)
                .coverFrame(),
            if (coverImageUri != null) RemoteImageSource(coverImageUri) else EmptyImageSource(),
            placeholderColor = appColors().thumbnail.placeholder,
            fallback = painterResource(R.drawable.thumbnail_fallback_image)
        )
        // Bottom arrangement pushes the text, progress and buttons to the lower edge of the space
        // beside the cover.
        Column(
            modifier = Modifier
                .padding(start = contentSpacing())
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = verticalSpacing()),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                PlaceholderText(
                    style = titleTextStyle().copy(textAlign = TextAlign.Start),
                    text = name,
                    isLoading = isLoading
                )
                // The plural form is picked with numberOfPieces, or 0 when it is null, but takeIf
                // then drops the text, so a null count passes null to the label; a count of 12
                // gives the text for 12 pieces.
                PieceCountLabel(
                    resources.getQuantityString(
                        R.plurals.collection_page_label, numberOfPieces ?: 0, numberOfPieces
                    ).takeIf { numberOfPieces != null }
                )
                // The warning only appears when the collection is downloaded and expires within
                // five days: 3 days gives the text, while 6 days or a model that is not Downloaded
                // gives null. It is never drawn as a loading placeholder.
                PlaceholderText(
                    style = captionTextStyle().copy(color = ColorPalette.Warning, textAlign = TextAlign.Start),
                    text = resources.getQuantityString(
                        R.plurals.collection_offline_expiration_label, daysUntilExpired ?: 0, daysUntilExpired
                    ).takeIf {
                        val daysUntilExpiration = (downloadModel as? Downloaded)?.daysUntilExpiration
                        daysUntilExpiration != null && daysUntilExpiration <= 5
                    },
                    isLoading = false
                )
            }
            Spacer(Modifier.size(40.dp))
            // The real bar needs loading to be finished and a known progress; otherwise a box of
            // the same width stands in, so the buttons below stay in place.
            if (!isLoading && progress != null) {
                ReadingProgressBar(progress, Modifier.fillMaxWidth(contentWidthFraction))
            } else {
                // Keeps the room of the progress bar; shimmers while loading
                Box(
                    Modifier
                        .fillMaxWidth(contentWidthFraction)
                        .height(if (isTablet()) 16.dp else 8.dp)
                        .then(
                            if (isLoading) {
                                Modifier.placeholderShape(null).placeholder()
                            } else {
                                // Invisible but still laid out, so when loading is over but
                                // progress is null the column keeps the height it would have with
                                // a real bar.
                                Modifier.alpha(0f)
                            }
                        )
                )
            }
            Spacer(Modifier.size(40.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth(buttonsWidthFraction)
                    .padding(bottom = verticalSpacing())
            ) {
                // The favourite button takes half of the row and the download button fills the
                // rest, with 4 dp on each side of the gap giving 8 dp between them.
                FavouriteButton(
                    favouriteModel,
                    onFavouriteClick,
                    Modifier.fillMaxWidth(0.5f).padding(end = 4.dp),
                    true
                )
                DownloadButton(
                    downloadModel,
                    onDownloadClick,
                    Modifier.fillMaxWidth().padding(start = 4.dp),
                    true
                )
            }
        }
    }
}
