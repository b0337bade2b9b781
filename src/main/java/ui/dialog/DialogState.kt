package ui.dialog

/**
 * A banner's [message], and [onDismiss], which its close calls (profile/debug/ui DebugToolbar
 * makes one of a queued message through ui.banner.createBanner; DebugSettingsContent
 * shows it).
 */
class DialogState(val message: String, val onDismiss: () -> Unit)
