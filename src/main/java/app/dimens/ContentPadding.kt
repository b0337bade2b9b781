package app.dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/*
 * Used by their callers (app.config.ContentLambda's kinds 1
 * and 2, a text block's sides, top and bottom): the default gap around content and the smaller one
 * below it.
 */

fun defaultPadding(): Dp = 16.dp

fun bottomPadding(): Dp = 8.dp
