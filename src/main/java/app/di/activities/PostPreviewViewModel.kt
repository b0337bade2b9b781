/*
 * Loads the image URL from saved state into live data when the view model is created, and exposes
 * an event stream alongside it.
 */
package app.di.activities

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.reader3.EventLiveData

class PostPreviewViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    val imageUrl = MutableLiveData<String>();

    val singleEvent = EventLiveData<Unit>();

    init {
        // Construction fails if the imageUrl entry is absent or null.
        imageUrl.setValue(savedStateHandle.get<String>(/* key */ "imageUrl") ?: throw IllegalArgumentException("Required value was null."));
    }
}
