package nl.garnolin.donaldduck.presentation.authentication.unauthorized

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pellatix.temptationsdk.data.model.PayWall

/**
 * What AuthorizationErrorFragment observes: the temptation SDK's pay wall of the error's zone, its action and its error. No file names that
 * zone (nor initialises the SDK), so none is resolved and they stay empty until one does.
 */
class AuthorizationErrorViewModel : ViewModel() {
    val payWall: LiveData<PayWall> = MutableLiveData()
    val temptationAction: LiveData<Any> = MutableLiveData()
    val temptationError: LiveData<Throwable> = MutableLiveData()
}
