package net.pellatix.pipoidcsdk.client.ooas

import app.auth6.EmailInfo
import app.util3.AuthResult

/**
 * The account call succeeded: the user is logged in with this e-mail address.
 */
class LoggedInResult(val emailInfo: EmailInfo) : AuthResult(null, null)
