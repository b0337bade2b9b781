package app.ui.placeholder

import androidx.compose.ui.Modifier

// The quest screen puts it on each of its parts. No line tells when a part is loading, so it draws
// nothing: a missing text or image shows its placeholder.
fun Modifier.shimmer(): Modifier = this
