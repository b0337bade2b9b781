package app.forceupdate

import androidx.compose.runtime.Composable

/**
 * Used by its caller (ForceUpdateActivity.onCreate, which
 * sets [content] as the activity's content): the force-update screen.
 */
object FeatureFlagLambda {
    val content: @Composable () -> Unit = { ForceUpdateScreen() }
}
