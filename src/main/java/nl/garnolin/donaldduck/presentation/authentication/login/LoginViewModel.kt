package nl.garnolin.donaldduck.presentation.authentication.login

import android.app.Application
import android.content.res.Configuration
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth6.LoginCanceledException

/**
 * What LoginFragment observes. [settings]
 * are the login's settings: whether the sign-in SDK's login screen takes the dark theme (the app's
 * night mode). The SDK's login ends in [onResult]: signed in ([loaded]), closed by the user
 * ([error]) or failed or refused ([authError]).
 */
class LoginViewModel(application: Application) : AndroidViewModel(application) {
    val settings: LiveData<Boolean> = MutableLiveData(
        application.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES,
    )
    val loading = MutableLiveData<Boolean>()
    val loaded = MutableLiveData<Boolean>()
    val error = MutableLiveData<Throwable>()
    val authError = MutableLiveData<Throwable>()

    /** Whether the SDK's login was started for this screen (it starts once; a retry starts it again). */
    var started = false

    fun onResult(result: Any?) {
        loading.postValue(false)
        when (result) {
            is LoginCanceledException -> error.postValue(result)
            is Throwable -> authError.postValue(result)
            else -> loaded.postValue(true)
        }
    }
}
