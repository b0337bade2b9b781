package banner

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

/**
 * A message shown in a screen's snackbar (personalized.createBanner makes it), with its action
 * label, what the action runs, what runs once the banner is gone, whether it has a dismiss button
 * and how long it stays (screen.ScreenDefaults.current renders it).
 */
data class Banner(
    override val message: String,
    override val actionLabel: String?,
    val onAction: () -> Any?,
    val onDismiss: () -> Unit,
    override val withDismissAction: Boolean,
    override val duration: SnackbarDuration,
) : SnackbarVisuals
