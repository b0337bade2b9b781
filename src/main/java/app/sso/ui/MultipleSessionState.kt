package app.sso.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config3.PipOidcClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** What the logout sheet reports (ViewModelDismissAction, SessionBottomSheet). */
internal sealed class SheetEvent

/** The header's close cross or "Ik wil ingelogd blijven". */
internal object DismissSheet : SheetEvent()

/** "Uitloggen". */
internal object ConfirmLogout : SheetEvent()

/** The sheet is no longer shown (swiped away). */
internal object SheetHidden : SheetEvent()

/**
 * The view model of the SDK's logout sheet (SsoLogoutWarningDialogActivity), which warns that
 * logging out here may log the user out of the maker's other brands too. Confirming logs out (at
 * the login host, the stored tokens dropped); staying, closing or swiping the sheet away keeps the
 * login. Either answer ends the sheet: [logoutEvent] carries whether the user logged out.
 */
class MultipleSessionState : ViewModel() {
    private val answered = MutableLiveData<Boolean>()

    /** Set once "Uitloggen" is chosen; the answer then comes from the logout itself. */
    private var loggingOut = false

    /** The logout question is answered (true: logged out); the screen closes. */
    val logoutEvent: LiveData<Boolean> get() = answered

    /** Where the sheet's buttons and the sheet itself post what happened. */
    internal val events = Events()

    internal inner class Events {
        fun post(event: SheetEvent) {
            when (event) {
                ConfirmLogout -> {
                    loggingOut = true
                    viewModelScope.launch(Dispatchers.IO) {
                        PipOidcClient.logoutAndForgetDevice()
                        answered.postValue(true)
                    }
                }
                DismissSheet, SheetHidden -> if (!loggingOut && answered.value == null) answered.value = false
            }
        }
    }
}
