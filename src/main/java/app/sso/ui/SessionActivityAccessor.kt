package app.sso.ui

import net.pellatix.pipoidcsdk.dialogs.SsoMultipleSessionDialogActivity

/**
 * Supplies the view-model provider factory, view-model store or creation extras
 * of [SsoMultipleSessionDialogActivity], depending on [variant].
 */
class SessionActivityAccessor(
    private val activity: SsoMultipleSessionDialogActivity,
    private val variant: Int,
) : () -> Any {
    /**
     * Variant 0 gives the factory, 1 the store, and any other value the creation extras. Callers
     * must cast the result.
     */
    override fun invoke(): Any = when (variant) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
