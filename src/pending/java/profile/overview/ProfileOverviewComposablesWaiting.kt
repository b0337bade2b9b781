// ProfileOverviewComposables.kt: ProfileTitleSection and ProfileSubtitleSection, moved aside
// unchanged (nothing calls them; they name common.ContentList, description.ProfileDescription,
// designsystem.isTablet, imaging.clipImage, modifiers.responsiveWidth, profileTitleContent,
// profileSubtitleContent and shortened Compose names, g0.i_2, v1.c_2, layout.a_2/d_2, held nowhere).
// (Imports: androidx.compose.foundation.Image, layout.Column/Row/padding, ui.graphics.painter.Painter,
// ui.unit.dp, common.ContentList, description.ProfileDescription, designsystem.isTablet,
// imaging.clipImage, modifiers.responsiveWidth, nl.garnolin.donaldduck.presentation.profile.overview.ProfileOverviewItem)
@Composable
fun ProfileTitleSection(
    title: String,
    imagePainter: Painter,
    contentDescription: ProfileDescription,
    count: Int,
    textButtonEnabled: Boolean,
    showAll: Boolean,
    modifier: Modifier,
    onShowAllClick: (ProfileOverviewItem) -> Unit,
) {
    // The one modifier value held here is reused for the column, the row and the content list, so
    // a change to it reaches all three.
    val fill = androidx.compose.foundation.layout.d_2.c
    // The caller's modifier comes first, then fill, then horizontal padding of 32.dp when
    // isTablet() is true and 16.dp otherwise.
    Column(
        modifier = modifier.then(fill).padding(horizontal = if (isTablet()) 32.dp else 16.dp),
        verticalArrangement = g0.i_2.c,
        horizontalAlignment = v1.c_2.R,
    ) {
        Row(
            modifier = fill,
            horizontalArrangement = g0.i_2.d,
            verticalAlignment = v1.c_2.O,
        ) {
            // The image's size bound depends on isTablet(): 388f on tablets and 295f otherwise. It
            // is passed to d_2.g after 0f.
            val maxImageSize = if (isTablet()) 388f else 295f
            // The image gets a null contentDescription. The contentDescription parameter goes only
            // to the text content below.
            Image(
                painter = imagePainter,
                contentDescription = null,
                modifier = androidx.compose.foundation.layout.a_2.c(
                    androidx.compose.foundation.layout.d_2.g(Modifier, 0f, maxImageSize, 1),
                    1f,
                    true,
                ).clipImage(),
            )
            ContentList(modifier = fill) {
                // Every parameter except imagePainter and modifier is handed on here.
                // onShowAllClick is called only from inside profileTitleContent, if at all.
                profileTitleContent(title, count, contentDescription, textButtonEnabled, onShowAllClick, showAll)
            }
        }
    }
}

@Composable
fun ProfileSubtitleSection(
    text: String,
    imagePainter: Painter,
    contentDescription: ProfileDescription,
    count: Int,
    textButtonEnabled: Boolean,
    showAll: Boolean,
    modifier: Modifier,
    onShowAllClick: (ProfileOverviewItem) -> Unit,
) {
    // Unlike the title section, this one has no column, row or image of its own. The caller's
    // modifier gets responsiveWidth and then fill, and the painter is handed to
    // profileSubtitleContent with the text.
    ContentList(modifier = modifier.responsiveWidth().then(androidx.compose.foundation.layout.d_2.c)) {
        profileSubtitleContent(imagePainter, text, count, contentDescription, textButtonEnabled, onShowAllClick, showAll)
    }
}

