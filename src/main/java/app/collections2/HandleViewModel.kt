/*
 * A view model that only stores and returns its SavedStateHandle.
 */
package app.collections2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.SavedStateHandle

class HandleViewModel(private val handle: SavedStateHandle) : ViewModel() {
    fun getHandle(): SavedStateHandle = handle
}
