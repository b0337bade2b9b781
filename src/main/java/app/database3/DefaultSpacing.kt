package app.database3

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The gap around and between the profile overview's items. Used by its calls. */
fun defaultSpacing(): Dp = 16.dp
