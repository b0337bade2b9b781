/*
 * Shows the terms of use as a static screen: a toolbar with the terms title over a single text
 * block taken from resources. Nothing is loaded or observed. The text scrolls through a remembered
 * scroll state.
 */
package nl.garnolin.donaldduck.presentation.profile.menu.information.terms

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import components.AppText
import designsystem.PopScreenLayout
import dimens.screenPadding
import nl.garnolin.donaldduck.presentation.R
import toolbar.ToolbarTitle
import typography.bodyTextStyle

/**
 * The terms of use, a scrolling text under their title: the whole content of TermsFragment.
 */
@Composable
fun TermsScreen() {
    PopScreenLayout(onStart = {}, title = { ToolbarTitle(text = stringResource(R.string.terms_title)) }) {
        // The scroll modifier comes before the padding, so the padding lies inside the scrolling
        // area and moves with the text.
        AppText(
            style = bodyTextStyle(),
            modifier = Modifier.verticalScroll(rememberScrollState()).padding(screenPadding()),
            text = stringResource(R.string.terms_text),
        )
    }
}
