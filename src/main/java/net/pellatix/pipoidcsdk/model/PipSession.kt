package net.pellatix.pipoidcsdk.model

import android.os.Parcelable
import app.auth6.SessionInfo
import kotlinx.parcelize.Parcelize

/**
 * A single sign-on session on this device, as the SDK hands it to its multiple-session dialog
 * (SsoMultipleSessionDialogActivity reads a list of them from its intent, as Parcelables). It carries what app.auth6.PipSession (the account
 * store's form, which is not Parcelable) holds: the session and the names of the apps signed in
 * with it.
 */
@Parcelize
data class PipSession(val sessionInfo: SessionInfo, val appNames: List<String>) : Parcelable
