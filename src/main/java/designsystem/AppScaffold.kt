package designsystem

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.Scaffold

/**
 * The app's screen frame (app.design.Scaffold) with [header] as its top bar and [content] below
 * it; back calls [onBackClick]. app.util3.EditionComposables' editionScaffold uses it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppScaffold(onBackClick: () -> Unit, header: @Composable () -> Unit, content: @Composable () -> Unit) {
    Scaffold(onBack = onBackClick, topBar = { header() }) { padding ->
        Box(Modifier.padding(padding)) { content() }
    }
}
