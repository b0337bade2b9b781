/*
 * Returns one of the login activity's view-model inputs by variant: 0 gives the factory, 1 the
 * store, and any other value the creation extras.
 */
package auth.chrometabs

import net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity

class ActivityViewModelSource(
    val activity: PipLoginActivity,
    val variant: Int,
) : Function0<Any?> {
  public override fun invoke(): Any? = when (variant) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
