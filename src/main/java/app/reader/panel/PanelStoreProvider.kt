/*
 * Returns three things from the host activity: its ViewModelStore for kind 0, its default creation
 * extras for kind 1, and its default ViewModel factory for any other kind.
 */
package app.reader.panel

import kotlin.jvm.internal.Lambda
import nl.garnolin.donaldduck.presentation.reader.reading.panel.ReadingPanelFragment

class PanelStoreProvider(val fragment: ReadingPanelFragment, val kind: Int) : Lambda<Any>(0),
    Function0<Any> {
  override fun invoke(): Any {
    when (kind) {
      0 -> return fragment.requireActivity().viewModelStore
      1 -> return fragment.requireActivity().defaultViewModelCreationExtras
      else -> return fragment.requireActivity().defaultViewModelProviderFactory
    }
  }
}
