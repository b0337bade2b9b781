/*
 * Shows tutorial pages in a horizontal pager above a bottom bar that holds page dots and a skip
 * button. One pager state drives every part of the screen. A LaunchedEffect reports each
 * current-page change through onPageChange, and the dots highlight the current page. The action
 * and skip callbacks both receive pagerState.currentPage at tap time. Height is split 90/10 in
 * landscape and 80/20 otherwise between the pager and the bar, and the skip button fades in or out
 * with withPages.
 */
package ui.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import modifiers.skipButtonArea
import pages.TutorialPage
import theme.AppTheme
import tutorial.TutorialItem

@Composable
fun OnboardingScreen(
    items: ImmutableList<TutorialItem>,
    withPages: Boolean,
    onPageChange: (Int) -> Unit,
    onActionClick: (Int) -> Unit,
    onSkipClick: (Int) -> Unit,
    modifier: Modifier
) {
    // The page count is a lambda, so it is read from items whenever the pager asks for it. An
    // empty list gives a pager with no pages and no dots.
    val pagerState = rememberPagerState(pageCount = { items.size })
    // Keyed on pagerState, so the collector starts once and restarts only if the state object
    // changes. It keeps running while the screen is in composition.
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the starting page right away, then again only when currentPage
        // changes to a different value. So onPageChange sees page 0 on first show and one call per
        // change after that.
        snapshotFlow { pagerState.currentPage }
            .collect { currentPage -> onPageChange(currentPage) }
    }
    Column(modifier.fillMaxSize()) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxHeight(if (AppTheme.screen.isLandscape) 0.9f else 0.8f),
        ) { page ->
            val item = items[page]
            // When action is null, TutorialPage receives null for both actionTitle and actionBody.
            // actionTitle gets the raw iconRes value rather than a resolved string.
            val action = item.action
            // The lottie entry is resolved to a string only when present. onActionClick reports
            // the pager's current page, which can differ from this page's index while a swipe is
            // in progress.
            TutorialPage(
                resId = painterResource(item.image),
                title = stringResource(item.title),
                body = stringResource(item.subtitle),
                actionHighlightUrl = item.lottie?.let { stringResource(it) },
                actionTitle = action?.iconRes,
                actionBody = action?.textRes?.let { stringResource(it) },
                onActionClick = { onActionClick(pagerState.currentPage) },
            )
            Spacer(Modifier.fillMaxHeight(1f))
        }
        // The three slots are weighted 0.3/0.4/0.3, so the dots sit between two side slots of
        // equal width.
        Row(
            modifier = Modifier.fillMaxHeight(if (AppTheme.screen.isLandscape) 0.1f else 0.2f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This slot holds only a spacer, but it matches the skip slot's weight and end padding
            // so the dots stay centred.
            Row(
                Modifier
                    .weight(0.3f)
                    .padding(end = if (AppTheme.isTablet) 32.dp else 16.dp)
            ) {
                Spacer(Modifier.weight(1f))
            }
            // Page indicator dots
            Row(
                modifier = Modifier
                    .weight(0.4f)
                    .padding(vertical = if (AppTheme.isTablet) 32.dp else 16.dp)
                    .testTag("dots"),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Draws one 8 dp circle per page with 4 dp on each side. The dot whose index
                // equals currentPage takes the selected color; for example, page 2 of 4 lights the
                // third dot.
                repeat(pagerState.pageCount) { index ->
                    val color = if (pagerState.currentPage == index) {
                        AppTheme.colors.pageIndicator.selected
                    } else {
                        AppTheme.colors.pageIndicator.unselected
                    }
                    Box(
                        Modifier
                            .padding(horizontal = 4.dp)
                            .clip(CircleShape)
                            .background(color)
                            .size(8.dp)
                    )
                }
            }
            // skipButtonArea is applied to this slot whether or not the button is showing.
            Row(
                modifier = Modifier
                    .weight(0.3f)
                    .padding(end = if (AppTheme.isTablet) 32.dp else 16.dp)
                    .skipButtonArea(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Uses 200 ms fades. When withPages is false, the slot keeps its weight in the
                // row, so the dots do not shift.
                AnimatedVisibility(
                    visible = withPages,
                    enter = fadeIn(tween(200)),
                    exit = fadeOut(tween(200)),
                ) {
                    // Like onActionClick, this reports the page in view at the moment of the tap.
                    SkipButton(onClick = { onSkipClick(pagerState.currentPage) })
                }
            }
        }
    }
}
