/*
 * Lays out one onboarding page as a scrolling, centred column with 24 dp of padding and 16 dp
 * between items. The caller's image and intro text come first, then a text link and a full-width
 * start button whose labels come from string resources. Both clicks go straight to the caller's
 * lambdas, and the page holds no state of its own.
 */
package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.garnolin.donaldduck.R

/**
 * An onboarding page: the [image] on top, the [introText] below it, a link and the start button
 * at the bottom.
 */
@Composable
fun OnboardingScreen(
    modifier: Modifier,
    onStartClick: () -> Unit,
    image: @Composable () -> Unit,
    onLinkClick: () -> Unit,
    introText: @Composable () -> Unit,
) {
    // verticalScroll comes before padding, so the 24 dp padding scrolls with the content instead
    // of staying fixed at the screen edges.
    Column(
        modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        image()
        introText()
        TextButton(onClick = onLinkClick) {
            Text(stringResource(R.string.cookies_onboarding_link))
        }
        Button(onClick = onStartClick, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.cookies_onboarding_start))
        }
    }
}
