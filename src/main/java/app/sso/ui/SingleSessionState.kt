package app.sso.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config3.PipOidcClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** What the single-session popup's buttons ask for (ButtonAction). */
internal sealed class SingleSessionAction

/** The backdrop was tapped. */
internal object DismissPopup : SingleSessionAction()

/** The header's close cross. */
internal object ClosePopup : SingleSessionAction()

/** "Inloggen met ander e-mailadres". */
internal object LoginWithOtherEmail : SingleSessionAction()

/** "Melding sluiten". */
internal object ConfirmPopup : SingleSessionAction()

/**
 * The view model of the SDK's single-session popup (SsoSingleSessionDialogActivity), which tells
 * the user that the SDK signed them in automatically. Closing or confirming the popup keeps that
 * login; logging in with another address first drops it (logged out at the login host), so the
 * caller finds no session and can log in anew. Either way the popup's login ends: [loginEvent].
 */
class SingleSessionState : ViewModel() {
    private val ended = MutableLiveData<Unit>()

    /** The popup's login has ended; the screen hands its result on and closes. */
    val loginEvent: LiveData<Unit> get() = ended

    /** Where the popup's buttons send their actions. */
    internal val actions = Actions()

    /** The dialog is dismissed (back press or a tap outside it): as the backdrop's tap. */
    fun dismiss() = actions.dispatch(DismissPopup)

    internal inner class Actions {
        fun dispatch(action: SingleSessionAction) {
            when (action) {
                DismissPopup, ClosePopup, ConfirmPopup -> ended.value = Unit
                LoginWithOtherEmail -> viewModelScope.launch(Dispatchers.IO) {
                    PipOidcClient.logoutAndForgetDevice()
                    ended.postValue(Unit)
                }
            }
        }
    }
}
