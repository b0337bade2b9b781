package app.dispatch

import androidx.compose.runtime.Composer

// The Composer calls that ScreenLambda's compiled bodies make under a newer Compose
// runtime's names, on this runtime's members.

/** Whether a restartable body runs: when its parameters changed or the composer is not skipping. */
internal fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean) = parametersChanged || !skipping

/** Closes a node (true) or a replace group (false). */
internal fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
