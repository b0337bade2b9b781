package designsystem

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LifecycleStartEffect

/**
 * Held nowhere in the first commit; written from its caller (the cookie information screen): a
 * pushed screen, its [title] above its [content]; [onStart] runs each time the screen's lifecycle
 * starts.
 */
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
        Surface(Modifier.fillMaxSize()) {
            Column(Modifier.fillMaxSize()) {
                title()
                content()
            }
        }
    }
}
