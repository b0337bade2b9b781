package app.sso.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth6.SessionInfo
import app.config3.PipOidcClient
import app.config3.SsoBackoffSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/** The accounts the multiple-session sheet lists: the device's single sign-on sessions. */
internal typealias Account = SessionInfo

/** What the multiple-session sheet reports (SsoDialogs). */
internal sealed class SsoSheetEvent

/** The sheet is no longer shown (swiped away, or hidden for another address). */
internal object SheetDismissed : SsoSheetEvent()

/** The dialog is to close. */
internal object CloseDialog : SsoSheetEvent()

/*
 * MultipleSessionDialogHandler's name of what the sheet reports, and the states besides
 * CloseDialog on which it ends the dialog.
 */
internal typealias PlayerState = SsoSheetEvent

internal object Defaults : SsoSheetEvent()

internal object Preferences : SsoSheetEvent()

internal object AlternateResult : SsoSheetEvent()

/**
 * Used by SsoMultipleSessionDialogActivity, SsoDialogs, SsoLoginSheetContent, CarouselList: the
 * view model of the SDK's multiple-session dialog, which offers a one-click login with a session of
 * another of the maker's apps on this device. Picking an account logs in with its session (the
 * SDK's step [SsoBackoffSuspend.fetchSessionInBackground]) and hands the outcome to the login's
 * caller; the header's close, another address or the sheet leaving end the dialog without a login.
 * Either way [loginEvent] ends the dialog. No action of this sheet logs out (the logout warning is
 * SsoLogoutWarningDialogActivity's): [logoutEvent] stays unset, so the dialog's stop tells the
 * caller the one-click login was cancelled (which a login that already answered drops).
 */
class SsoViewModel : ViewModel() {
    private val ended = MutableLiveData<Any?>()
    private val loggedOut = MutableLiveData<Unit>()

    /** The dialog's login has ended: the outcome of the picked session's login, or null. */
    val loginEvent: LiveData<Any?> get() = ended

    /** Set by no action of this sheet (see above). */
    val logoutEvent: LiveData<Unit> get() = loggedOut

    /** What the sheet reports. */
    internal val events = MutableSharedFlow<SsoSheetEvent>(extraBufferCapacity = 1)

    /** A picked session's login runs: the sheet's other events no longer end the dialog. */
    @Volatile private var loggingIn = false

    init {
        viewModelScope.launch {
            events.collect { if (!loggingIn) ended.value = null }
        }
    }

    /** [session] was picked: log in with it; the outcome goes to the login's caller. */
    fun onSessionSelected(session: SessionInfo) {
        if (loggingIn) return
        loggingIn = true
        viewModelScope.launch(Dispatchers.IO) {
            val result = try {
                SsoBackoffSuspend.fetchSessionInBackground(session)
            } catch (e: Exception) {
                e
            }
            PipOidcClient.emitResult(result)
            ended.postValue(result)
        }
    }

    /** The header's close cross. */
    fun onCloseClicked() {
        events.tryEmit(CloseDialog)
    }

    /** "Inloggen met ander e-mailadres": the offered sessions are declined; the caller goes on to its login. */
    fun startNewLogin() {
        events.tryEmit(CloseDialog)
    }
}
