/*
 * Wraps one of the single-session dialog activity's view-model objects in a no-argument function,
 * picked by index: 0 gives the default factory, 1 the store, any other index the creation extras.
 */
package app.sso.ui

import net.pellatix.pipoidcsdk.dialogs.SsoSingleSessionDialogActivity

internal class ActivityViewModelSource(
    private val index: Int,
    private val activity: SsoSingleSessionDialogActivity
) : () -> Any {
    override fun invoke(): Any {
        return when(index) {
            0 -> {
                activity.defaultViewModelProviderFactory
            }

            1 -> {
                activity.viewModelStore
            }

            else -> {
                activity.defaultViewModelCreationExtras
            }
        }
    }

}
