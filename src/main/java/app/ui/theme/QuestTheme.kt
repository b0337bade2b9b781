/*
 * Gives the quest screen its fixed look. There are two dp spacings, title and body styles from the
 * typography package, subtitle and caption styles from the current Material theme, and a green
 * accent for a reached objective.
 */
package app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import typography.bodyTextStyle
import typography.titleTextStyle

// Used by app.quest.ui's QuestScreen: its spacings, text styles (the typography, Material's) and
// the tint of a reached objective.

val AccentColor = Color(0xFF43A047)

@Composable
@ReadOnlyComposable
fun smallSpacing(): Dp = 8.dp

@Composable
@ReadOnlyComposable
fun mediumSpacing(): Dp = 16.dp

@Composable
@ReadOnlyComposable
fun titleStyle(): TextStyle = titleTextStyle()

/**
 * Reads the enclosing MaterialTheme, so the result follows whichever theme wraps the caller.
 */
@Composable
@ReadOnlyComposable
fun subtitleStyle(): TextStyle = MaterialTheme.typography.titleSmall

@Composable
@ReadOnlyComposable
fun bodyStyle(): TextStyle = bodyTextStyle()

@Composable
@ReadOnlyComposable
fun captionStyle(): TextStyle = MaterialTheme.typography.labelSmall
