/*
 * Draws a text button labelled with R.string.onboarding_skip that passes each click straight to
 * the caller's onClick.
 */
package ui.onboarding

import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.garnolin.donaldduck.presentation.R

/** The onboarding's skip button. */
@Composable
fun SkipButton(onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(stringResource(R.string.onboarding_skip)) }
}
