package nl.garnolin.donaldduck.presentation.library.edition.details

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The theme the library's Compose screens wrap their content in: the app's Material theme.
 */
@Composable
fun GIReaderTheme(content: @Composable () -> Unit) = MaterialTheme(content = content)
