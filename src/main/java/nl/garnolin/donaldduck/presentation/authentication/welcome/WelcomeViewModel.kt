package nl.garnolin.donaldduck.presentation.authentication.welcome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.upsell.ShowLogin
import com.pellatix.temptationsdk.data.model.PayWall

/**
 * What WelcomeFragment observes. The
 * welcome's upsell leads to the login. The pay wall, its action and its error are the temptation
 * SDK's for the welcome's zone; no file names that zone (nor initialises the SDK), so none is
 * resolved and they stay empty until one does.
 */
class WelcomeViewModel : ViewModel() {
    val payWall: LiveData<PayWall> = MutableLiveData()
    val upsell: LiveData<ShowLogin> = MutableLiveData(ShowLogin("login"))
    val temptationError: LiveData<Throwable> = MutableLiveData()
    val temptationAction: LiveData<Any> = MutableLiveData()
}
