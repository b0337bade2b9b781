package app.common

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable

/**
 * Used by its caller (ForceUpdateActivity.onCreate): sets
 * [content] as [activity]'s Compose content.
 */
fun setScreenContent(activity: ComponentActivity, content: @Composable () -> Unit) {
    activity.setContent(content = content)
}
