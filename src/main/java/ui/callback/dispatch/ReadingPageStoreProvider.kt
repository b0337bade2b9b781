/*
 * Supplies the host activity's view model store, default creation extras or default factory,
 * picked by key. This lets a view model be scoped to the activity rather than the fragment.
 */
package ui.callback.dispatch

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import nl.garnolin.donaldduck.presentation.reader.reading.page.ReadingPageFragment

class ReadingPageStoreProvider(
    @JvmField val value: ReadingPageFragment,
    @JvmField val key: Int,
) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any =
        when (this.key) {
            0 -> {
                // requireActivity throws if the fragment is not attached, so every branch must run
                // only while it is attached.
                this.value.requireActivity().viewModelStore
            }

            1 -> {
                this.value.requireActivity().defaultViewModelCreationExtras
            }

            else -> {
                this.value.requireActivity().defaultViewModelProviderFactory
            }
        }
}
