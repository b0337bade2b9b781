package typography

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/** The smallest caption style (the profile thumbnails' names). */
@Composable
fun microTextStyle(): TextStyle = MaterialTheme.typography.labelSmall
