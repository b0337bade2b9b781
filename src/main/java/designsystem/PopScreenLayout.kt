package designsystem

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LifecycleStartEffect
import scaffold.AppScaffold

/**
 * A pushed screen in the app's frame (AppScaffold), its [title] as the frame's top bar above its
 * [content]; [onStart] runs each time the screen's lifecycle starts (the cookie information
 * screen).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PopScreenLayout(
    onStart: () -> Unit,
    title: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    LifecycleStartEffect(Unit) {
        onStart()
        onStopOrDispose { }
    }
    MaterialTheme {
        AppScaffold(topBar = { title() }) { padding ->
            Box(Modifier.padding(padding)) { content() }
        }
    }
}
