package ui.dialog

/**
 * Held nowhere in the first commit; written from its callers (profile/debug/ui DebugToolbar makes
 * one of a queued message through ui.banner.createBanner; DebugSettingsContent shows it): a banner's
 * [message], and [onDismiss], which its close calls.
 */
class DialogState(val message: String, val onDismiss: () -> Unit)
